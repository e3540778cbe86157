/*
 * Routes one animator's updates to a view chosen by mode: 0 scales the guide hint button, 1 scales
 * eight lucky-draw dialog elements together, 2 fades the hint reward text, and any other mode
 * feeds an integer progress into a line-removal view. The view field is untyped and cast inside
 * each branch, so a mode that does not match the passed object throws ClassCastException on the
 * first update.
 */
package app.ui2

import android.animation.ValueAnimator
import com.norsalix.art.activity.fragment.PlaygroundFragment
import com.norsalix.art.view.RemoveLineAnimationView

class ViewAnimUpdateListener(
    private val view: Any,
    private val modes: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(modes) {
            0 -> {
                // Modes 0 to 2 expect a Float animator, such as one from ofFloat; the last branch
                // expects ofInt.
                val value = animation.animatedValue as Float
                (view as GuideFragment).btnHint.apply {
                    scaleX = value
                    scaleY = value
                }
            }
            1 -> {
                val value = animation.animatedValue as Float
                (view as LuckyDrawDialog).middle.apply {
                    scaleX = value
                    scaleY = value
                }
                view.ivCancel.apply {
                    scaleX = value
                    scaleY = value
                }
                view.ivWheel.apply {
                    scaleX = value
                    scaleY = value
                }
                view.ivPinkAd.apply {
                    scaleX = value
                    scaleY = value
                }
                view.clPlay.apply {
                    scaleX = value
                    scaleY = value
                }
                view.tvPlay.apply {
                    scaleX = value
                    scaleY = value
                }
                view.tvPlayCountLeft.apply {
                    scaleX = value
                    scaleY = value
                }
                view.timeLeftText.apply {
                    scaleX = value
                    scaleY = value
                }
            }
            2 -> {
                val value = animation.animatedValue as Float
                (view as PlaygroundFragment).apply {
                    tvHintReward.apply {
                        alpha = value
                    }
                }
            }
            else -> {
                val progress = animation.animatedValue as Int
                // Redraws only when progress changes, since an int animator often reports the same
                // value on consecutive frames.
                if ((view as RemoveLineAnimationView).progress != progress) {
                    view.progress = progress
                    view.invalidate()
                }
            }
        }

    }
}
