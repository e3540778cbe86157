/*
 * Runs onDone first, then shows NeedMoreFragment for the "hammer" type, with a
 * HammerRewardCallback for the playground fragment as its listener.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PlaygroundFragment

internal class ShowHammerDialogAction(
    private val onDone: DismissAction,
    private val activity: FragmentActivity,
    private val fragment: PlaygroundFragment
) : () -> Unit {
    override fun invoke() {
        onDone()
        val type = "hammer"
        NeedMoreFragment.newInstance(type = type).let { dialog ->
            dialog.listener = HammerRewardCallback(fragment)
            dialog.show(activity.supportFragmentManager, "")
        }
    }
}
