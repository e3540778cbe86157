/*
 * TextView that replaces its font with the bundled MPLUSRounded1c bold typeface, loaded through
 * Fonts in the init block that both constructors run.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.support.FontLoader.Fonts

/** A TextView using the MPLUSRounded1c bold font */
open class BmJuaTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        val typeface = Fonts.loadFont(context, "MPLUSRounded1c-Bold.ttf")
        setTypeface(typeface)
    }

    /**
     * Inflated views get the platform default text style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)
}
