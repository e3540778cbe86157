/*
 * Applies a ValueAnimator's Float value to one text view. Type 1 sets alpha, and every other type
 * sets an equal X and Y scale.
 */
package app.ui2

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView

class TextAnimationListener(val view: AppCompatTextView, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                with(view) {
                    val scale = valueAnimator.animatedValue as Float
                    scaleX = scale
                    scaleY = scale
                }
            }

            1 -> {
                // Alpha expects a value in 0..1. For example, 0.5 draws the text half transparent.
                view.alpha = valueAnimator.animatedValue as Float
            }

            else -> {
                view.apply {
                    val scale = valueAnimator.animatedValue as Float
                    scaleX = scale
                    scaleY = scale
                }
            }
        }
    }
}
