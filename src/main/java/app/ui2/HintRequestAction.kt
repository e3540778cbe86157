/*
 * Removes empty lines and then tries to complete a match. A found stage is scored and shown as an
 * added-score animation; otherwise, if the game is over, the stage is finished.
 */
package app.ui2

import app.playground.viewmodel.PlaygroundViewModel
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HintRequestAction(private val fragment: PlaygroundFragment) : () -> Unit {
    override fun invoke() {
        fragment.playgroundModel.removeEmptyLines()
        val stage = fragment.playgroundModel.tryCompleteMatch()
        if (stage != null) {
            val score = fragment.playgroundModel.calculateScore(stage)
            fragment.showAddScoreAnimation(0, 8, score)
        } else if (PlaygroundViewModel.isGameOver(fragment.playgroundModel)) {
            fragment.finishStage(gameOver = true)
        }
    }
}
