/*
 * Builds a device identifier by joining the Android ID and the Wi-Fi MAC address, with no
 * separator, and passing the result to DebugState.hash. Any exception during these lookups makes
 * the method return an empty string instead of a hash.
 */
package app.prefs;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import app.util.DebugState;

public final class DeviceFingerprint {
    public static String getDeviceHash(Context context) {
        try {
            StringBuilder raw = new StringBuilder();

            String androidId = context != null
                    ? Settings.System.getString(
                    context.getContentResolver(),
                    Settings.System.ANDROID_ID)
                    : null;
            raw.append(androidId != null ? androidId : "");

            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wm.getConnectionInfo();
            // Either part may be empty, so the hash input is just whatever identifiers were
            // available, in a fixed order.
            raw.append(wifiInfo != null ? wifiInfo.getMacAddress() : "");

            return DebugState.hash(raw.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
