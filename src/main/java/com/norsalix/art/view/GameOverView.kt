/*
 * Game-over panel that inflates its layout and shows a score handed in through setScore.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.board.free.number.match.puzzle.game.R

class GameOverView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val scoreView: AppCompatTextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Shows the plain decimal value with no grouping or formatting; negatives keep their minus
     * sign.
     */
    fun setScore(score: Int) {
        scoreView.setText(score.toString())
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_game_over, this, true)


        // Only valid after the inflate above has attached the layout.
        scoreView = findViewById(R.id.tv_game_over_score)
    }

}
