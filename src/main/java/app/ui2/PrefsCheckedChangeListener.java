/*
 * Saves a switch's new checked state as a boolean in the "misc_prefs" store. Action 0 writes
 * PREF_KEY_DEBUG_GAME_DATA, and any other action writes PREF_KEY_SETTINGS_SOUNDS.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.PrefsCache;

public final class PrefsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int action;
    public final FragmentActivity activity;

    public PrefsCheckedChangeListener(FragmentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (action) {
            case 0: {
                Context context = activity;
                Intrinsics.checkNotNullParameter(context, "$parentActivity");
                // Below Android O the write goes through PrefsCache.putBooleanIn. From O onward it
                // goes to SharedPreferences directly. Both paths name the same file and key.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    PrefsCache.putBooleanIn("misc_prefs", "PREF_KEY_DEBUG_GAME_DATA", z);
                    return;
                }
                // Uses the application context so the activity is not held. apply() writes
                // asynchronously with no result.
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                sharedPreferences.edit().putBoolean("PREF_KEY_DEBUG_GAME_DATA", z).apply();
                return;
            }
            default: {
                Context context = activity;
                Intrinsics.checkNotNullParameter(context, "$parentActivity");
                // The same version split as above, applied to the sounds setting.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    PrefsCache.putBooleanIn("misc_prefs", "PREF_KEY_SETTINGS_SOUNDS", z);
                    return;
                }
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                sharedPreferences.edit().putBoolean("PREF_KEY_SETTINGS_SOUNDS", z).apply();
                return;
            }
        }
    }
}
