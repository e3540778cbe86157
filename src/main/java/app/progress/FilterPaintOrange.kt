/*
 * Supplies a new anti-aliased Paint whose SRC_IN color filter repaints anything drawn with it in
 * one fixed color while keeping that content's alpha, tinting a bitmap's shape.
 */
package app.progress

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

internal object FilterPaintOrange : () -> Paint {
    override operator fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.colorFilter = PorterDuffColorFilter(Color.parseColor("#DE9E50"), PorterDuff.Mode.SRC_IN)
        return paint
    }
}
