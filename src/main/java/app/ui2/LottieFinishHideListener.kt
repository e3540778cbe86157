/*
 * Hides the guide fragment's finish animation view when its animation ends or is cancelled, and
 * ignores start and repeat events.
 */
package app.ui2

import android.animation.Animator
import android.view.View

class LottieFinishHideListener(private val owner: GuideFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        owner.lottieFinish.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        owner.lottieFinish.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
