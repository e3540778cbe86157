/*
 * Records the current time under prefDefaultShowContestDialogTime, then shows
 * ContestDialogFragment with an empty argument bundle. When the dialog is dismissed it runs
 * MainFragmentRefreshAction2, and its lifecycle is watched by DialogLifecycleObserver. Nothing
 * happens while the fragment has no activity.
 */
package app.ui2

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.content.edit
import app.prefs.PrefsCache
import com.norsalix.art.activity.fragment.DialogLifecycleObserver
import com.norsalix.art.activity.fragment.MainFragment
import java.util.Calendar

internal class ShowContestDialogAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.let { activity ->
            val currentMillis = Calendar.getInstance().timeInMillis
            // Below API 26 the time goes through PrefsCache. From API 26 it is written straight to
            // misc_prefs with the KTX edit, which applies asynchronously by default.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PrefsCache.putMiscLong(currentMillis, "prefDefaultShowContestDialogTime")
            } else {
                activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit {
                    putLong("prefDefaultShowContestDialogTime", currentMillis)
                }
            }
            ContestDialogFragment().apply {
                arguments = Bundle()
                onDismiss = MainFragmentRefreshAction2(fragment)
                lifecycle.addObserver(DialogLifecycleObserver(fragment))
                // Shown with an empty tag.
                show(activity.supportFragmentManager, "")
            }
        }
    }
}
