/*
 * Returns a new Paint with only anti-aliasing set, leaving color and style at defaults.
 */
package app.progress

import android.graphics.Paint

internal object PlainPaint : () -> Paint {
    override operator fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        return paint
    }
}
