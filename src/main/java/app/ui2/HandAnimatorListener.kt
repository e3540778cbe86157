/*
 * Restarts the stored hand animator each time a watched animation ends, but only while the guide
 * fragment's hand image is visible, which forms a loop.
 */
package app.ui2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

class HandAnimatorListener(
    private val owner: GuideFragment,
    private val animator: ValueAnimator
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Hiding ivHand stops the loop once the current run ends, because nothing restarts it after
     * that.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (owner.ivHand.visibility == View.VISIBLE) {
            animator.start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
