/*
 * Update listener that sets the reward text's alpha to the animated float on each frame; both
 * branches do the same, so mode does not change the effect.
 */
package app.ui2

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView

internal class RewardAlphaAnimator(
    val rewardView: AppCompatTextView,
    val mode: Int
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // The animator must produce Float values; a value of 0.25 leaves the text a quarter
            // opaque.
            0 -> rewardView.alpha = animation.animatedValue as Float
            else -> rewardView.alpha = animation.animatedValue as Float
        }
    }
}
