package ad.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.source.SourceInfo;

/**
 * The settings a host app gives the ad pipeline: the video player's options and, when it has one,
 * its measurement partner (left out of requests while null).
 */
public final class SdkSettings {
    private static final SdkSettings instance = new SdkSettings();

    @NonNull
    public PlayerOptions playerOptions = new PlayerOptions();
    @Nullable
    public SourceInfo sourceInfo;

    @NonNull
    public static SdkSettings getInstance() {
        return instance;
    }

    @NonNull
    public static PlayerOptions getPlayerOptions() {
        return instance.playerOptions;
    }

    @Nullable
    public static SourceInfo getSourceInfo() {
        return instance.sourceInfo;
    }
}
