/*
 * Update listener that applies the animator's current value as a uniform scale to one group of
 * booster views chosen by type. Type 0 scales the shuffle label, button and count together, type 1
 * scales the update icon, and any other type scales the top coin.
 */
package app.ui2

import android.animation.ValueAnimator

class ShuffleScaleUpdater(private val fragment: BoostersFragment, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                // The direct cast requires a Float-valued animator; any other value type throws
                // ClassCastException.
                val scale = animation.animatedValue as Float
                fragment.tvShuffle.scaleX = scale
                fragment.tvShuffle.scaleY = scale
                fragment.btnShuffle.scaleX = scale
                fragment.btnShuffle.scaleY = scale
                fragment.tvShuffleCount.scaleX = scale
                fragment.tvShuffleCount.scaleY = scale
            }
            1 -> {
                val scale = animation.animatedValue as Float
                fragment.ivUpdate.scaleX = scale
                fragment.ivUpdate.scaleY = scale
            }
            else -> {
                // Parsing through toString also accepts other numeric values; for example, an Int
                // 2 becomes "2" and then 2.0f.
                val scale = animation.animatedValue.toString().toFloat()
                fragment.topCoin.scaleX = scale
                fragment.topCoin.scaleY = scale
            }
        }
    }

}
