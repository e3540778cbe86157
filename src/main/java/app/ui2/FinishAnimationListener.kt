/*
 * Hides the owner's lottieFinish view once its animation ends or is cancelled, so the finish
 * overlay does not linger; start and repeat events are ignored.
 */
package app.ui2

import android.animation.Animator
import androidx.core.view.isVisible

class FinishAnimationListener(private val owner: DailyFinishFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        owner.lottieFinish.isVisible = false
    }

    override fun onAnimationCancel(animation: Animator) {
        owner.lottieFinish.isVisible = false
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
