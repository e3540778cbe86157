/*
 * Reacts to new playground data by redrawing the board. For cleared lines, it plays the removal
 * animation, shows the bonus score and plays the clear-line sound. Null data is ignored.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment
import com.norsalix.art.model.PlaygroundDataList

class PlaygroundDataObserver(private val fragment: PlaygroundFragment) : Observer<PlaygroundDataList> {
    override fun onChanged(data: PlaygroundDataList?) {
        data?.let { list ->
            fragment.playgroundView.setList(list)
            // The empty lines come from the model's current LiveData value rather than from the
            // parameter. A null value yields an empty list, which skips everything below.
            val list = fragment.playgroundModel.playgroundData.value?.emptyLine.orEmpty()
            if (list.isNotEmpty()) {
                val view = fragment.removeLineAnimationView1
                fragment.playRemoveLine(view, list.first(), HintRequestAction(fragment))
                // Only the first two cleared lines are animated: the second view runs only when
                // exactly two lines are reported.
                if (list.size == 2) {
                    val view = fragment.removeLineAnimationView2
                    fragment.playRemoveLine(view, list.last(), NoOpAction)
                }
                // Each row holds 9 cells. For first row 2, the end id is 9 × 2 + 8 = 26, and the
                // score animation spans cells 18 to 26.
                val currentDarkLineEndId = 9 * list.first() + 9 - 1
                val addCount = list.size
                // The bonus equals the line bonus times the number of cleared lines, so two lines
                // double it.
                fragment.showAddScoreAnimation(currentDarkLineEndId - 8, currentDarkLineEndId, fragment.playgroundModel.getLineBonus() * addCount)
                if (fragment.isSoundEnabled) {
                    fragment.gameSoundPlayer.playSound("clearLineVoice")
                }
            }
        }
    }
}
