/*
 * Starts the held animator whenever the watched one ends, including after a cancel, which also
 * reports an end; other events are ignored.
 */
package app.ui2

import android.animation.Animator
import android.animation.ValueAnimator

class RestartOnEndListener(private val animatorObj: ValueAnimator) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        animatorObj.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
