/*
 * Shares one animation update listener among several screens, picking the target and the property
 * to animate from an integer id. Each case reads the animated value as a Float, so the animator
 * must produce floats.
 */
package daily.awards

import android.animation.ValueAnimator
import android.view.View
import com.norsalix.art.activity.fragment.ContestFragment
import app.ui2.BeginnerPackDialog
import app.ui2.GameOverDialogFragment

/**
 * The target must match the type that its id expects, or the cast throws a ClassCastException.
 */
class AnimationUpdater(private val target: Any, private val id: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (id) {
            0 -> {
                val fragment: CalendarFragment = target as CalendarFragment
                val animatedValue: Float = valueAnimator.animatedValue as Float
                // Both axes get the same value, so the play button scales evenly.
                fragment.btnPlay.scaleX = animatedValue
                fragment.btnPlay.scaleY = animatedValue
            }
            1 -> {
                val contestFragment = target as ContestFragment
                val animatedValue: Float = valueAnimator.animatedValue as Float
                contestFragment.btnShowRewardContinue.alpha = animatedValue
            }
            2 -> {
                val dialog = target as BeginnerPackDialog
                val animatedValue: Float = valueAnimator.animatedValue as Float
                // The value is treated as a fraction of a full turn, so 0.25 gives 90 degrees and
                // 1.0 gives 360.
                dialog.ivLight.rotation = animatedValue * 360f
            }
            3 -> {
                val countView = target as View
                val animatedValue: Float = valueAnimator.animatedValue as Float
                countView.scaleX = animatedValue
                countView.scaleY = animatedValue
            }
            else -> {
                val fragment: GameOverDialogFragment = target as GameOverDialogFragment
                val animatedValue: Float = valueAnimator.animatedValue as Float
                fragment.watchAdView.scaleX = animatedValue
                fragment.watchAdView.scaleY = animatedValue
            }
        }
    }
}
