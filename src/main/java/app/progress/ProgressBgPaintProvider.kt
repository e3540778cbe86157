package app.progress

import android.graphics.Color
import android.graphics.Paint

/**
 * Track of a piece's progress ring when the piece is not selected.
 */
internal object ProgressBgPaintProvider : () -> Paint {
    override operator fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#E0E0E0")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 10f
        return paint
    }
}
