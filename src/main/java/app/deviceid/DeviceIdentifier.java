/*
 * Provides a per-install identifier. getUid caches it in a static field. On first use,
 * loadOrCreateUid reads it from the default shared preferences or, if it is absent or empty,
 * generates and stores a new one. Both methods lock on the class, so concurrent first calls
 * through getUid share one value.
 */
package app.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import android.preference.PreferenceManager;

import app.prefs.PrefsCache;

import java.util.UUID;

public final class DeviceIdentifier {
    private static final String UID_PREFERENCE_KEY = "DEVICE_UID";
    public static String cachedUid;

    public static synchronized String getUid(Context context) {
        if (TextUtils.isEmpty(cachedUid)) {
            cachedUid = loadOrCreateUid(context);
        }

        return cachedUid;
    }

    public static synchronized String loadOrCreateUid(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uid = preferences.getString(UID_PREFERENCE_KEY, null);
        if (TextUtils.isEmpty(uid)) {
            // A random UUID with its dashes removed, giving 32 hex characters.
            uid = UUID.randomUUID().toString().replace("-", "");

            // Below API 26 the new value is written through PrefsCache instead of this preferences
            // object.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PrefsCache.putValue(UID_PREFERENCE_KEY, uid, PrefsCache.getPrefs(null));
            } else {
                final SharedPreferences.Editor editor = preferences.edit();
                editor.putString(UID_PREFERENCE_KEY, uid);
                editor.apply();
            }
        }
        return uid;
    }
}
