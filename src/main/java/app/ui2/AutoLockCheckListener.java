/*
 * Saves the auto-lock switch whenever the user toggles it, writing the checked value under one key
 * in the "misc_prefs" store.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import app.prefs.PrefsCache;

public final class AutoLockCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentActivity parentActivity;

    public AutoLockCheckListener(FragmentActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Below Android O the write goes through PrefsCache. From O on it edits SharedPreferences
        // directly, and apply() saves in the background so the click does not block.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsCache.putBooleanIn("misc_prefs", "PREF_KEY_SETTINGS_AUTO_LOCK", isChecked);
        } else {
            SharedPreferences prefs = parentActivity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("PREF_KEY_SETTINGS_AUTO_LOCK", isChecked).apply();
        }
    }
}
