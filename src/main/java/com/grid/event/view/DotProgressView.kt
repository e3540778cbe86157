/*
 * Shows a row of dots from an inflated layout, one per step, and highlights the current step.
 * setProgress sets which dots are visible and which one is selected, and setTintList restyles
 * every dot.
 */
package com.grid.event.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.board.free.number.match.puzzle.game.R
import app.progress.ProgressWidthUpdater

class DotProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    init {
        inflate(context, R.layout.layout_dot_progress, this)
    }

    /**
     * Shows the first total children and hides the rest, then selects only the child at progress;
     * with 5 dots, total 3 and progress 1, dots 0 to 2 show and dot 1 is selected.
     * ProgressWidthUpdater is posted so it runs after this pass.
     */
    fun setProgress(progress: Int, total: Int) {
        for (i in 0 until childCount) {
            val dot = getChildAt(i)
            if (i < total) {
                dot.visibility = VISIBLE
            } else {
                dot.visibility = GONE
            }
            dot.isSelected = i == progress
        }
        post(ProgressWidthUpdater(this, total))
    }

    /**
     * color is a colour resource id; each child's background is reset to the dot drawable before
     * being tinted.
     */
    fun setTintList(color: Int) {
        for (i in 0 until childCount) {
            val dot = getChildAt(i)
            dot.setBackgroundResource(R.drawable.dot)
            dot.backgroundTintList = ContextCompat.getColorStateList(context, color)
        }
    }
}
