/*
 * Sets the button's typeface to FontLoader.Fonts.getFont(context) in its init block, after the
 * AppCompat button style and XML attributes have been applied, on both constructor paths.
 */
package com.torvavel.challenges.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import fonts.FontLoader

open class BoldButton(context: Context, attrs: AttributeSet?, defStyle: Int) : AppCompatButton(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, androidx.appcompat.R.attr.buttonStyle)

    init {
        typeface = FontLoader.Fonts.getFont(context)
    }
}
