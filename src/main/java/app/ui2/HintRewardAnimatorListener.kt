/*
 * Shows and hides the hint reward text around the Lottie reward animation. When that animation
 * starts, the text is made visible at zero alpha and the three supplied animators start together;
 * on end or cancel, both the Lottie view and the text are hidden.
 */
package app.ui2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HintRewardAnimatorListener(
    val fragment: PlaygroundFragment,
    val rewardAnimator: ValueAnimator,
    val rewardAnimator2: ValueAnimator,
    val rewardAnimator3: ValueAnimator
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        fragment.lottieHintReward.visibility = View.GONE
        fragment.tvHintReward.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.lottieHintReward.visibility = View.GONE
        fragment.tvHintReward.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        fragment.tvHintReward.alpha = 0.0f
        fragment.tvHintReward.visibility = View.VISIBLE
        rewardAnimator.start()
        rewardAnimator2.start()
        rewardAnimator3.start()
    }
}
