/*
 * Hides a Lottie view when its animation ends or is cancelled. On a normal end during an
 * elimination, it clears the fragment's flag and shows the hint reward dialog two seconds later on
 * the main thread.
 */
package app.ui2

import android.animation.Animator
import android.view.View
import kotlinx.coroutines.Dispatchers
import com.airbnb.lottie.LottieAnimationView
import com.norsalix.art.activity.fragment.PlaygroundFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EliminateAnimationListener(private val view: LottieAnimationView, private val fragment: PlaygroundFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        if (fragment.isEliminating) {
            // The flag is cleared first, so a later end event does not queue a second dialog.
            fragment.isEliminating = false
            GlobalScope.launch(Dispatchers.Main) {
                delay(2000L)
                fragment.showRewardDialog("hint")
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
