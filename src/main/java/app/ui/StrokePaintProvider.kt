/*
 * Each call creates an anti-aliased Paint that fills and outlines shapes in one parsed color, with
 * a stroke width from DebugState.dpToPx(1f).
 */
package app.ui

import android.graphics.Color
import android.graphics.Paint
import app.callbacks.AnimationEndCallback
import app.util.DebugState

internal object StrokePaintProvider : AnimationEndCallback<Paint> {
    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#ECF1F4")
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = DebugState.dpToPx(1f)
        }
    }
}
