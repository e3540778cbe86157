/*
 * Each invoke builds a fresh anti-aliased fill Paint for centered text, with a color parsed from a
 * hex string and a typeface that FontLoader.Fonts loads from a named font file.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import com.norsalix.art.view.PlaygroundView
import app.support.FontLoader
import app.callbacks.AnimationEndCallback

internal class DarkNumberPaintProvider(
    private val view: PlaygroundView,
    private val context: Context
) : AnimationEndCallback<Paint> {
    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#444444")
            style = Paint.Style.FILL
            // This is read at call time, so a later change to the view's textSize reaches only
            // paints built after it.
            textSize = view.textSize
            textAlign = Paint.Align.CENTER
            val fontManager = FontLoader.Fonts
            typeface = fontManager.loadFont(context, "MPLUSRounded1c-Medium.ttf")
        }
    }
}
