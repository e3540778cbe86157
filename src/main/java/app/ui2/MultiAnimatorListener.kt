/*
 * One update listener shared by four float animations. The mode picks how target is cast and which
 * properties get the animated value. A target that does not match its mode throws
 * ClassCastException on the first frame.
 */
package app.ui2

import android.animation.ValueAnimator
import com.norsalix.art.activity.fragment.ContestFragment
import com.norsalix.art.view.TouchFeedbackImageButton

class MultiAnimatorListener(val target: Any, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast fails.
        val value = animation.animatedValue as Float;
        when (mode) {
            // Maps the value to degrees, so 0.5 gives 180 and a 0-to-1 run turns one full circle.
            0 -> (target as ContestFragment).medalLight.rotation = value * 360
            // Scales the guide hand evenly on both axes.
            1 -> {
                (target as GuideFragment).ivHand.scaleX = value;
                (target as GuideFragment).ivHand.scaleY = value;
            }
            // Scales the store group and the store item together by the same factor.
            2 -> {
                (target as LuckyDrawDialog).storeGroup.scaleX = value;
                (target as LuckyDrawDialog).storeGroup.scaleY =
                    value;
                (target as LuckyDrawDialog).storeItem.scaleX = value;
                (target as LuckyDrawDialog).storeItem.scaleY =
                    value;
            }
            else -> {
                (target as TouchFeedbackImageButton.PressFeedbackListener).targetView.scaleX =
                    value;
                (target as TouchFeedbackImageButton.PressFeedbackListener).targetView.scaleY =
                    value;
            }
        }
    }
}
