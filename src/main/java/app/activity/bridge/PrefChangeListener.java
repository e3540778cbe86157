/*
 * Reacts to shared preference changes for the main activity: a skin change recreates the activity,
 * and an auto-lock setting change reapplies the keep-screen-on state.
 */
package app.activity.bridge;

import android.content.SharedPreferences;

import com.norsalix.art.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MainActivity activity;
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        MainActivity activity = this.activity;
        int initialTab = MainActivity.initialTab;
        // areEqual is null-safe, so a null key simply matches neither branch.
        if (Intrinsics.areEqual(key, "prefSkin")) {
            activity.recreate();
        } else if (Intrinsics.areEqual(key, "PREF_KEY_SETTINGS_AUTO_LOCK")) {
            activity.applyKeepScreenOn();
        }
    }

    public PrefChangeListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

}
