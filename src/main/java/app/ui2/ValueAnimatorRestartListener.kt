/*
 * Restarts the stored animator whenever an observed animation ends, while ignoring start, repeat
 * and cancel events.
 */
package app.ui2

import android.animation.Animator
import android.animation.ValueAnimator

class ValueAnimatorRestartListener(private val animator: ValueAnimator) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Ending, including after a cancel, triggers start again, so the animator runs until this
        // listener is removed.
        animator.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
