package app.activity.bridge

import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.activity.MainActivity
import com.norsalix.art.activity.fragment.PlaygroundFragment
import game.board.BoardState

/**
 * The daily calendar's callback: starts the daily challenge of the chosen day over the tabs;
 * back returns to the calendar.
 */
class PlaygroundLauncher(private val activity: MainActivity) : BoardState.BoardListener {
    override fun onMatch(match: Triple<Int, Int, Int>) {
        val fm = activity.supportFragmentManager
        if (fm.isStateSaved) {
            return
        }
        fm.beginTransaction()
            .setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
            .replace(R.id.content, PlaygroundFragment.newInstance(match))
            .addToBackStack(null)
            .commit()
    }

    /** No daily game can be played: back to the screen under the game, if one is open. */
    override fun onNoMoves() {
        val fm = activity.supportFragmentManager
        if (!fm.isStateSaved && fm.backStackEntryCount > 0) {
            fm.popBackStack()
        }
    }
}
