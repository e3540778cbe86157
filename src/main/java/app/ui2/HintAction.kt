/*
 * Closes the refill dialog through the given DismissAction, then shows NeedMoreFragment for "hint"
 * with a HintAdListener bound to the playground, using an empty tag.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HintAction(
    private val action: DismissAction,
    private val activity: FragmentActivity,
    private val playground: PlaygroundFragment
) : (() -> Unit) {
    override fun invoke() {
        action.invoke()
        NeedMoreFragment.newInstance("hint").apply {
            listener = HintAdListener(playground)
        }.show(activity.supportFragmentManager, "")
    }

}
