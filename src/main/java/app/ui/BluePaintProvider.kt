/*
 * Each invoke returns a new anti-aliased fill Paint in one fixed color, so callers never share a
 * mutable instance.
 */
package app.ui

import android.graphics.Color
import android.graphics.Paint
import app.callbacks.AnimationEndCallback

internal object BluePaintProvider : AnimationEndCallback<Paint> {
    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#CDD5E2")
            style = Paint.Style.FILL
        }
    }
}
