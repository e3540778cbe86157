/*
 * Gives lazy access to the SmartCross preferences file and reads long values from it through
 * PrefsCache. It listens to that file itself and evicts changed keys from PrefsCache, because
 * PrefsCache registers its own listener only on the default preferences.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public final class SmartCrossPrefs implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SharedPreferences prefs = null;

    @Nullable
    public final synchronized SharedPreferences getPrefs() {
        if (this.prefs == null) {
            SharedPreferences sp = PrefsCache.getPrefs("SmartCross");
            this.prefs = sp;
            if (sp != null) {
                sp.registerOnSharedPreferenceChangeListener(this);
            }
        }
        return this.prefs;
    }

    public final long getLong(String key) {
        SharedPreferences prefs = getPrefs();
        // Missing keys read as 0, and a key stored as another type makes the read throw.
        return ((Long) PrefsCache.getValue(key, 0L, Long.class, prefs)).longValue();
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        PrefsCache.removeCachedValue(prefs, key);
    }
}
