/*
 * Calls drawWheel(false) on the given LuckyDrawDialog each time the animation it is attached to
 * ends.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndResetListener(
    private val fragment: LuckyDrawDialog
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.drawWheel(false)
    }
}
