package app.melvovia.bid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One rewarded video slot to bid for: the app's id at the exchange, the ad unit, the player size
 * (dp) and the floor price (USD); timeout is in seconds.
 */
public final class MelvoViaRequestConfig {
    @NonNull
    public final String appId;
    @NonNull
    public final String adUnitId;
    public final int width;
    public final int height;
    public final double floor;
    @Nullable
    public String endpointOverride;
    public boolean debug;
    @Nullable
    public Boolean testMode;
    public int timeout = 5;

    public MelvoViaRequestConfig(@NonNull String appId, @NonNull String adUnitId, int width, int height, double floor) {
        this.appId = appId;
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height;
        this.floor = floor;
    }
}
