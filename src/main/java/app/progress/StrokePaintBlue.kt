/*
 * Supplies a new anti-aliased stroke Paint in one fixed color, 10 raw pixels wide on any screen
 * density.
 */
package app.progress

import android.graphics.Color
import android.graphics.Paint

internal object StrokePaintBlue : () -> Paint {
    override operator fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#5A9BEC")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 10f
        return paint
    }
}
