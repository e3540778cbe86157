/*
 * Gives the button a bold typeface, loaded through FontLoader from the bold font file when the
 * view is constructed.
 */
package com.grid.event.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.fonts.FontUtils.FontLoader

open class BoldButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        typeface = FontLoader.loadFont(context, "MPLUSRounded1c-Bold.ttf")
    }
}
