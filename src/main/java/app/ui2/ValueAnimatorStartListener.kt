/*
 * When the watched animation starts, also starts the guide dialog's animator if it is set, so both
 * run together; other events are ignored.
 */
package app.ui2

import android.animation.Animator

class ValueAnimatorStartListener(
    private val animatceDialogFragment: GuideDialogFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        animatceDialogFragment.animator?.start()
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
