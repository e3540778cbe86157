/*
 * Hides the finish fragment's Lottie view once its animation ends or is cancelled, while start and
 * repeat events do nothing; FinishFragment2 attaches it before playing that animation.
 */
package app.ui2

import android.view.View

class FinishAnimatorListener2(private val finishFragment: FinishFragment2) : android.animation.Animator.AnimatorListener {
    override fun onAnimationCancel(animation: android.animation.Animator) {
        finishFragment.lottieView.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        finishFragment.lottieView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {
    }

    override fun onAnimationStart(animation: android.animation.Animator) {
    }
}
