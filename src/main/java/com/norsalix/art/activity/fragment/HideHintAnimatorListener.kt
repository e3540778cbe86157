/*
 * Hides fragment.lottieDoubleHint by setting it to GONE when its animation stops. Both end and
 * cancel do this, so the view is hidden whether the animation finishes or is cut short.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.view.View

class HideHintAnimatorListener(private val fragment: PlaygroundFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.lottieDoubleHint.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        fragment.lottieDoubleHint.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
