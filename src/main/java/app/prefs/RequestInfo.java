/*
 * Builds two request descriptors from app and device data: a user-agent style string and a hashed
 * signature. Both combine the package's version code from getAppVersion, the device hash from
 * DeviceFingerprint and a caller-supplied app key.
 */
package app.prefs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.util.DebugState;

import java.util.Locale;

public final class RequestInfo {
    public static String buildUserAgent(Context context, String appKey) {
        // The locale's country is the fallback. A non-empty SIM country ISO replaces it, and any
        // failure while reading the SIM country keeps the fallback.
        String countryCode = Locale.getDefault().getCountry();

        try {
            if (context != null) {
                String simCountry = ((TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE))
                        .getSimCountryIso();

                if (simCountry != null && !simCountry.isEmpty()) {
                    countryCode = simCountry;
                }
            }
        } catch (Exception ignore) {
        }

        String deviceHash = DeviceFingerprint.getDeviceHash(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // densityDpi is the screen density in dots per inch and fills the Screen field.
        wm.getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;

        // Example output: com.example.app/12 (hash/key) Country/us Language/en System/android
        // Version/30 Screen/440, where the parentheses hold the device hash and the app key.
        return String.format(
                Locale.getDefault(),
                "%s/%s (%s/%s) Country/%s Language/%s System/android Version/%s Screen/%s",
                context.getPackageName(),
                String.valueOf(getAppVersion(context)),
                deviceHash,
                appKey,
                countryCode,
                Locale.getDefault().getLanguage(),
                Build.VERSION.SDK_INT,
                String.valueOf(density)
        );
    }

    public static String buildSignature(Context context, String appKey) {
        String deviceHash = DeviceFingerprint.getDeviceHash(context);

        // Joins labels and values with no separators, for example app_keyK1app_version12duidH, and
        // hashes the result.
        StringBuilder raw = new StringBuilder().append("app_key").append(appKey).append("app_version");
        raw.append(getAppVersion(context))
                .append("duid")
                .append(deviceHash);

        return DebugState.hash(raw.toString());
    }

    // Returns the installed version code, or -1 when the package cannot be found
    private static int getAppVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // -1 is still used in both the user agent and the signature, so a missing package
            // shows up as version -1 in each.
            return -1;
        }
    }
}
