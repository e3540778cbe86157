/*
 * Sets a Lottie view to GONE when its animation ends or is cancelled, and ignores start and
 * repeat.
 */
package app.ui2

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideOnAnimationEndListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    /**
     * Cancelling also hides the view, so an interrupted animation leaves nothing visible.
     */
    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
