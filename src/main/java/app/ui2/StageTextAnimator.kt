/*
 * Update listener for the stage text. Mode 0 fades it and any other mode scales it evenly.
 */
package app.ui2

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView

internal class StageTextAnimator(
    val stageView: AppCompatTextView,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Sets alpha directly from the animated float, so the animator must produce Float
            // values.
            0 -> stageView.alpha = animation.animatedValue as Float
            else -> {
                val value = animation.animatedValue as Float
                stageView.scaleX = value
                stageView.scaleY = value
            }
        }
    }
}
