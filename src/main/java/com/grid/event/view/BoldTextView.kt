/*
 * Gives the text view a bold typeface, loaded through FontLoader from the bold font file when the
 * view is constructed.
 */
package com.grid.event.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.fonts.FontUtils.FontLoader

open class BoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = android.R.attr.textViewStyle) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = FontLoader.loadFont(context, "MPLUSRounded1c-Bold.ttf")
    }
}
