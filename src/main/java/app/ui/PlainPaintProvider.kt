/*
 * Returns a new Paint with only anti-aliasing set on each call.
 */
package app.ui

import android.graphics.Paint
import app.callbacks.AnimationEndCallback

internal object PlainPaintProvider : AnimationEndCallback<Paint> {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG)
}
