package com.torvavel.challenges.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import fonts.FontLoader

open class BoldTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        typeface = FontLoader.Fonts.getFont(context)
    }

    /**
     * Delegates with the theme's text view style, so the font is set in the three-argument
     * constructor either way.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)
}
