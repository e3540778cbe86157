/*
 * Finishes a hammer use once its clean animation ends. The item is hammered, the hammer state and
 * counter are updated, and the overlay is hidden with the board redrawn. Then empty lines are
 * removed, and either a completed match is scored or the stage is finished on game over.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.contest.AppServices
import app.data.store.HammerCounter
import app.playground.viewmodel.PlaygroundViewModel
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HammerCleanEndListener(private val fragment: PlaygroundFragment, private val itemId: Int?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // All listeners are removed first, so this end handler does not fire again the next time
        // the same animation view plays.
        fragment.hammerCleanAction.removeAllAnimatorListeners()
        fragment.playgroundModel.playgroundData.value?.hammerItem(itemId)
        fragment.playgroundModel.clearLastHammerPosition()
        fragment.updateHammerState()
        val hammerCounter: HammerCounter = AppServices.hammerCounter
        hammerCounter.tryConsume()
        fragment.hammerCleanAction.setVisibility(View.INVISIBLE)
        fragment.playgroundView.hideBtn = false
        fragment.playgroundView.invalidate()
        fragment.playgroundModel.removeEmptyLines()
        val stage: Int? = fragment.playgroundModel.tryCompleteMatch()
        if (stage != null) {
            fragment.showAddScoreAnimation(0, View.GONE, fragment.playgroundModel.calculateScore(stage))
        } else if (PlaygroundViewModel.isGameOver(fragment.playgroundModel)) {
            fragment.finishStage(true)
        }
    }
}
