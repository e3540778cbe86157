package app.progress

import android.graphics.Color
import android.graphics.Paint

/**
 * Progress arc of the selected piece, drawn over StrokePaintBlue's track.
 */
internal object SelectedProgressFgPaintProvider : () -> Paint {
    override operator fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 10f
        return paint
    }
}
