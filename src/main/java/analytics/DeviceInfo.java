package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the device and the app that the tracker sends with its requests. Values that can't
 * be read stay null (or false / 0) and are then left out of the requests.
 */
public final class DeviceInfo {
    /** Version of the tracker's request format. */
    public static final String TRACKER_VERSION = "1.0";

    public String appVersion;
    public String sdkVersion = TRACKER_VERSION;
    public String customUserId;
    public String androidId;
    public String abi;
    public String brand = Build.BRAND;
    public String device = Build.DEVICE;
    public String manufacturer = Build.MANUFACTURER;
    public String model = Build.MODEL;
    public String product = Build.PRODUCT;
    public String osVersion = Build.VERSION.RELEASE;
    public String appName;
    /** The package of the store that installed the app. */
    public String installSource;
    /** Referrer details of other install sources; this tracker reads none. */
    public String ri;
    public String fi;
    public String apc;
    public String apg;
    public String aps;
    public String deviceType;
    public String userAgent = System.getProperty("http.agent");
    /** Limit-ad-tracking state; the advertising id is not read, so it is unknown. */
    public boolean doNotTrackFromAdId = false;
    public boolean doNotTrack = false;
    public boolean doNotTrackKnown = false;
    public long installTime;
    public long updateTime;

    @SuppressWarnings("deprecation")
    public DeviceInfo(Context context) {
        abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        customUserId = context.getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE)
                .getString("custom_user_id", null);
        int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        deviceType = screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
            installTime = packageInfo.firstInstallTime;
            updateTime = packageInfo.lastUpdateTime;
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null) {
                appName = String.valueOf(packageManager.getApplicationLabel(applicationInfo));
            }
            installSource = packageManager.getInstallerPackageName(context.getPackageName());
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            // Left unset: the request then carries no app details.
        }
    }
}
