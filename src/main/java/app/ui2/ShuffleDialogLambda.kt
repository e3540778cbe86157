/*
 * Runs the caller's confirm action, then opens a NeedMoreFragment for "shuffle" whose reward
 * result goes to ShuffleRewardCallback.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PlaygroundFragment

class ShuffleDialogLambda(
    private val onConfirm: () -> Unit,
    private val activity: FragmentActivity,
    private val fragment: PlaygroundFragment
) : () -> Unit {

    override fun invoke() {
        // The confirm action runs before the dialog is created, so its effects happen even if
        // showing the dialog fails.
        onConfirm()
        NeedMoreFragment.newInstance("shuffle")
            .also {
                it.listener = ShuffleRewardCallback(fragment)
            }.show(activity.supportFragmentManager, "")
    }
}
