/*
 * Full-screen loading overlay: a translucent white backdrop around a progress bar whose spinner
 * colour callers can tint, while every touch on it is consumed.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.board.free.number.match.puzzle.game.R

class LoadingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val progressBar :ProgressBar

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true)
        progressBar = findViewById(R.id.progress_bar)

        // The 40 alpha byte leaves the white mostly transparent, dimming what lies behind.
        setBackgroundColor(Color.parseColor("#40FFFFFF"))
    }

    fun setProgressColor(color:Int) {
        // MULTIPLY combines the colour with the drawable's own pixels rather than replacing them.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    // swallows all touches while loading
    override fun onTouchEvent(event: MotionEvent?): Boolean  {
        return true
    }
}
