package ad.core;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;

/**
 * The device as a bid request describes it. The advertising id is read in the background, as
 * Play services asks, and is sent from the next request on; without Play services it stays unset.
 */
public final class DeviceInfo {
    private final Context context;
    @Nullable
    public final String userAgent = System.getProperty("http.agent");
    public final int screenWidth;
    public final int screenHeight;
    public final float density;
    @Nullable
    public volatile String advertisingId;
    public volatile boolean limitAdTracking;

    public DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getMake() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public void updateAdvertisingIdInfo() {
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                advertisingId = info.getId();
                limitAdTracking = info.isLimitAdTrackingEnabled();
            } catch (Exception e) {
                // No Play services: the request goes without an advertising id.
            }
        }, "advertising-id").start();
    }
}
