/*
 * Inflates layout_dot_progress into itself, then gives each inflated child the dot background
 * tinted with the colour list whose resource id BoardState.instance.dotColor holds. The tint is
 * read only once, at construction.
 */
package com.torvavel.challenges.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import game.board.BoardState
import com.board.free.number.match.puzzle.game.R

class DotProgressView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_dot_progress, this, true)

        repeat(childCount) {
            getChildAt(it).apply {
                setBackgroundResource(R.drawable.dot)
                backgroundTintList = ContextCompat.getColorStateList(context, BoardState.instance.dotColor)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
