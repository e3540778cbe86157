/*
 * An image button that plays a short press animation on each touch-down while enabled, and
 * otherwise keeps normal button behavior. onTouchEvent passes every event to a GestureDetector,
 * whose PressFeedbackListener starts the animator in onDown. The event then goes to the usual
 * button handling.
 */
package com.norsalix.art.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.ui2.MultiAnimatorListener

class TouchFeedbackImageButton : AppCompatImageButton {
    class PressFeedbackListener(view: View) : GestureDetector.SimpleOnGestureListener() {

        companion object {
            const val DEFAULT_STATE = 0x00
        }

        val targetView = view

        /**
         * The animator runs from 1 to 0.8 and back to 1 over 200 ms, once per start.
         */
        val pressAnimator = ValueAnimator.ofFloat(
            1f, 0.8f, 1.0f
        ).also {
            it.repeatCount = 0
            it.duration = 200L
            it.addUpdateListener(MultiAnimatorListener(this, 3))
        }

        override fun onDown(e: MotionEvent): Boolean {
            // Returns the default onDown result unchanged; the animation starts only if the button
            // is enabled.
            return super.onDown(e).also {
                if (targetView.isEnabled) {
                    pressAnimator.start()
                }
            }
        }
    }

    val gestureDetector: GestureDetector

    /**
     * Delegates so that the detector is always created in the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        gestureDetector = GestureDetector(context, PressFeedbackListener(this))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Feeding the detector does not consume the event; super still handles press state and
        // clicks.
        event?.let { gestureDetector.onTouchEvent(it) }
        return super.onTouchEvent(event)
    }

}
