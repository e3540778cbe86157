/*
 * Update listener for the reward text. Mode 0 scales the view and any other mode fades it.
 */
package app.ui2

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView

internal class RewardTextAnimator(val rewardView: AppCompatTextView, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Sets the same factor on both axes, so 1.2 enlarges the text by a fifth without
            // distortion.
            0 -> {
                val value = animation.animatedValue as Float
                rewardView.scaleX = value
                rewardView.scaleY = value
            }
            // Modes 1 and above both set alpha from the animated float.
            1 -> rewardView.alpha = animation.animatedValue as Float
            else -> rewardView.alpha = animation.animatedValue as Float
        }
    }
}
