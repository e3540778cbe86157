/*
 * Drives a guide animation from a float value: mode 0 scales the add button uniformly, and any
 * other mode slides the hand image sideways.
 */
package app.ui2

import android.animation.ValueAnimator

class HintAnimUpdateListener(
    private val owner: GuideFragment,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val v = animation.animatedValue as Float
                owner.btnAdd.scaleX = v
                owner.btnAdd.scaleY = v
            }
            else -> {
                val v = animation.animatedValue as Float
                val widthArg = owner.playgroundView.width * v
                // The hand moves by an eighth of the playground width times the value, e.g. 800 px
                // width at 0.5 gives 50 px.
                val dx = widthArg / (4 + 4)
                owner.ivHand.translationX = dx
            }
        }
    }
}
