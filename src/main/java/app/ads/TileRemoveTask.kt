package app.ads

import com.norsalix.art.activity.fragment.PlaygroundFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Posted by PlaygroundLineListener 500 ms after a matched pair's eliminate effects start: the two
 * numbers fade out one after the other (about 200 ms each) and are then drawn in the matched
 * colour. kind is the code the caller tags it with (8, a matched pair).
 */
class TileRemoveTask(
    private val fragment: PlaygroundFragment,
    private val tile: Pair<Int, Int>,
    private val kind: Int
) : Runnable {
    override fun run() {
        // The board may have been left in the meantime.
        if (fragment.view == null) return
        val playgroundView = fragment.playgroundView
        GlobalScope.launch(Dispatchers.Main) {
            playgroundView.hideHammerItem(tile.first)
            playgroundView.hideHammerItem(tile.second)
        }
    }
}
