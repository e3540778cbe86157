package app.ui2

import android.animation.Animator
import android.view.View

/**
 * Hides FinishFragment's completion Lottie once it has played or is cancelled, like
 * FinishAnimationListener does for the daily result.
 */
class FinishLottieListener(private val owner: FinishFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        owner.finishLottie.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        owner.finishLottie.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
