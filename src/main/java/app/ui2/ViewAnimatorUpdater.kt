/*
 * Shared update listener that casts its untyped target to whatever the type code expects and maps
 * the animated Float onto it. Types 2 and 3 rotate light images, types 4 to 6 set a uniform scale,
 * and type 0 and the default set alpha. Type 1 fades the guide dialog's elements in one after
 * another. If the view does not match its type code, the first frame fails with
 * ClassCastException.
 */
package app.ui2

import android.animation.ValueAnimator
import android.view.View
import com.norsalix.art.activity.fragment.ContestFragment
import com.norsalix.art.activity.fragment.PlaygroundFragment
import com.norsalix.art.view.NewStageView

class ViewAnimatorUpdater(private val view: Any, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            3 -> {
                (view as FinishFragment).ivLight.rotation = (animation.animatedValue as Float) * 360f
            }
            6 -> {
                val currentPlayValue = animation.animatedValue as Float
                (view as View).apply {
                    scaleX = currentPlayValue
                    scaleY = currentPlayValue
                }
            }
            5 -> {
                val currentHammerValue = animation.animatedValue as Float
                (view as PlaygroundFragment).hammerLight.apply {
                    scaleX = currentHammerValue
                    scaleY = currentHammerValue
                }
            }
            0 -> {
                (view as ContestFragment).tvShowRewardTitle.apply {
                    alpha = animation.animatedValue as Float
                }
            }
            1 -> {
                val progress = animation.animatedValue as Float
                (view as GuideDialogFragment).apply {
                    // Each line starts at its own threshold and reaches full opacity 0.25 later;
                    // only the upper end is capped. At progress 1.875, tvGuide1 is capped at 1,
                    // tvGuide2 is 0.5 and tvGuide3 is -4.5.
                    tvGuide1.alpha = ((progress - 0.25f) / 0.25f).coerceAtMost(1.0f)
                    tvGuide2.alpha = ((progress - 1.75f) / 0.25f).coerceAtMost(1.0f)
                    tvGuide3.alpha = ((progress - 3f) / 0.25f).coerceAtMost(1.0f)
                    // The button fades over a wider window, from progress 4.0 to 4.5.
                    val finalAlpha = ((progress - 4f) / 0.5f).coerceAtMost(1.0f)
                    btnContinue.alpha = finalAlpha
                    btnContinue.alpha = finalAlpha
                }
            }
            4 -> {
                val currentValue = animation.animatedValue as Float
                (view as GuideFragment).ivHand.apply {
                    scaleX = currentValue
                    scaleY = currentValue
                }
            }
            2 -> {
                (view as DailyFinishFragment).apply {
                    val currentValue = animation.animatedValue as Float
                    // Uses the same mapping as type 3: 360 degrees per unit of value.
                    ivLight.rotation = 360 * currentValue
                }
            }
            else -> {
                (view as NewStageView).alpha = animation.animatedValue as Float
            }
        }
    }

}
