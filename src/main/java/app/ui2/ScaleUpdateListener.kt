/*
 * Copies a ValueAnimator's current Float onto the scale of views in LuckyDrawDialog. Mode 0 scales
 * the hint text, hint button and hint count together; any other mode scales tvUpdate alone.
 */
package app.ui2

import android.animation.ValueAnimator

internal class ScaleUpdateListener(private val owner: LuckyDrawDialog, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> with(owner) {
                // The cast needs a Float-valued animator; an Int animator would throw
                // ClassCastException.
                val scale = animation.animatedValue as Float
                tvHint.scaleX = scale
                tvHint.scaleY = scale
                btnHint.scaleX = scale
                btnHint.scaleY = scale
                tvHintCount.scaleX = scale
                tvHintCount.scaleY = scale
            }

            else -> with(owner) {
                val scale = animation.animatedValue as Float
                tvUpdate.scaleX = scale
                tvUpdate.scaleY = scale
            }
        }
    }
}
