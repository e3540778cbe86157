/*
 * Supplies a brand-new anti-aliased fill Paint in one fixed color on every call, so callers may
 * change it freely.
 */
package app.progress

import android.graphics.Color
import android.graphics.Paint

internal object FillPaintGreen : () -> Paint {
    override operator fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#9EEEBA")
        paint.style = Paint.Style.FILL
        return paint
    }
}
