/*
 * Moves and shrinks collectIcon on each frame of the collect animation by blending start and end
 * positions with the animated value, which runs from 0 to 1.
 */
package app.calendar.ui

import android.animation.ValueAnimator

class ZoomUpdateListener(
    private val endScaleY: Float,
    private val holder: CalendarPagerAdapter.CalendarPagerViewHolder,
    private val endX: Float,
    private val startX: Float,
    private val endY: Float,
    private val startY: Float,
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        // Shrinks as the value rises but never below endScaleY; e.g. endScaleY 0.4 at value 0.8
        // gives 0.2, clamped to 0.4.
        val scale = 1f - animatedValue
        val scaleY = if (scale < endScaleY) endScaleY else scale
        holder.collectIcon.run {
            scaleX = scaleY
            this.scaleY = scaleY
            // Grows from 0 to endScaleY over the last part of the range (0.2 at value 0.8 with
            // endScaleY 0.4); half of it times the icon size is subtracted, offsetting the icon by
            // half its final scaled size since it scales about its top-left pivot.
            val extra = endScaleY - 1f + animatedValue
            val valueExtra = if (extra < 0f) 0f else extra
            val valueTranslationX =
                valueExtra * holder.collectIcon.width / 2f
            val valueTranslationY =
                valueExtra * holder.collectIcon.height / 2f
            // At value 0 this gives startX and startY; at 1 it gives endX and endY less that
            // offset.
            translationX =
                startX * (scale) + endX * animatedValue - valueTranslationX
            translationY =
                startY * scale + endY * animatedValue - valueTranslationY
        }
    }
}
