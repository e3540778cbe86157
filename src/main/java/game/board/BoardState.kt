package game.board

import androidx.lifecycle.MutableLiveData
import app.calendar.ui.TutorialData
import com.board.free.number.match.puzzle.game.R

/**
 * Holds one board's tiles, score, timing and level as mutable fields.
 */
class BoardState {

    companion object {
        /**
         * A single shared instance, so every caller reads and writes the same board.
         */
        val instance: BoardState = BoardState()
    }

    var tiles: MutableList<TutorialData> = mutableListOf()
    var pairs = mutableListOf<Pair<Int, Int>>()
    var pairsLiveData = MutableLiveData<MutableList<Pair<String, Float>>>()
    /**
     * Must be assigned before any access, or reading it throws.
     */
    lateinit var listener: BoardListener
    lateinit var colorPair: Pair<String, Float>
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


    interface BoardListener {
        fun onMatch(match: Triple<Int, Int, Int>)
        fun onNoMoves()
    }
}
