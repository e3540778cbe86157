package app.progress

import android.graphics.Color
import android.graphics.Paint

internal object StrokePaintOrange : () -> Any {
    override operator fun invoke(): Any {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#DE9E50")
        paint.style = Paint.Style.STROKE
        // Width is raw pixels, not scaled by screen density.
        paint.strokeWidth = 10f
        return paint
    }
}
