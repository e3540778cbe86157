/*
 * Holds one shared board state as plain mutable fields. A second set of calendar names delegates
 * to those fields through property references. Each pair therefore reads and writes the same
 * storage: assigning topHeight changes columns, and reading columns returns it.
 */
package game.board

import androidx.lifecycle.MutableLiveData
import app.calendar.ui.TutorialData
import com.board.free.number.match.puzzle.game.R

class BoardState {

    companion object {
        /**
         * Created once with the companion, so every caller shares the same fields.
         */
        val instance: BoardState = BoardState()
    }

    var tiles: MutableList<TutorialData> = mutableListOf()
    var pairs = mutableListOf<Pair<Int, Int>>()
    /**
     * Holds no value until something posts or sets one.
     */
    var pairsLiveData = MutableLiveData<MutableList<Pair<String, Float>>>()
    /**
     * Both stay null until assigned.
     */
    var listener: BoardListener? = null
    var colorPair: Pair<String, Float>? = null
    var rows: Int = 0
    var columns: Int = 0
    var score: Int = 0
    var moves: Int = 0
    var comboCount: Int = 0
    var level: Int = 0
    var timeLeft: Int = 0
    var remaining: Int = 0
    var dotColor =  R.color.dot_color
    var highScore: Int = 0

    // The names MainActivity fills the daily calendar under (as app.calendar.Board); each is the
    // field the calendar screens read.
    var months: MutableList<Pair<Int, Int>> by this::pairs
    var tutorials: MutableList<TutorialData> by this::tiles
    /**
     * buttonBackground = 5 sets rows to 5, and rows then reads 5.
     */
    var buttonBackground: Int by this::rows
    var topHeight: Int by this::columns
    var topOffset: Int by this::score
    var topBackground: Int by this::moves
    var titleColor: Int by this::comboCount
    var textColor: Int by this::level
    var calendarTitleBgColor: Int by this::timeLeft
    var tutorialBackground: Int by this::remaining
    var tutorialDotColor: Int by this::dotColor
    /**
     * Shares storage with highScore, so assigning a drawable id here replaces highScore.
     */
    var yearTagDrawable: Int by this::highScore
    var callback: BoardListener? by this::listener

    /**
     * Implementers get each match as a Triple and a call when no moves remain.
     */
    interface BoardListener {
        fun onMatch(match: Triple<Int, Int, Int>)
        fun onNoMoves()
    }
}
