/*
 * Applies a float animator's current value to the playground fragment: mode 0 scales the hint
 * button equally on both axes, and any other mode sets the hint reward text's alpha.
 */
package app.ui2

import android.animation.ValueAnimator
import com.norsalix.art.activity.fragment.PlaygroundFragment

class PlaygroundAnimatorUpdater(
    private val mode: Int,
    private val fragment: PlaygroundFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        if (mode == 0) {
            fragment.btnHint.scaleX = value
            fragment.btnHint.scaleY = value
        } else {
            fragment.tvHintReward.alpha = value
        }
    }
}
