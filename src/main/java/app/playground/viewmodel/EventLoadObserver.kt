/*
 * Restores a loaded game record into the playground view model when the Single succeeds, taking
 * the target score from the difficulty passed to the constructor.
 */
package app.playground.viewmodel

import com.grid.event.model.ItemDifficulty
import com.norsalix.art.model.GameRecord
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class EventLoadObserver(private val viewModel: PlaygroundViewModel, private val difficulty: ItemDifficulty): SingleObserver<GameRecord> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(gameRecord: GameRecord) {
        viewModel.apply {
            stage.value = gameRecord.stage
            playgroundData.value = gameRecord.gameData
            addLineRemain.value = gameRecord.addLineRemain
            gameType = gameRecord.gameType
            gameTypeInfo = gameRecord.gameTypeInfo
            score.value = gameRecord.score
            // The target depends only on the difficulty chosen at construction, not on anything
            // stored in the record.
            targetScore.value = GameRecord.getEventTarget(difficulty)
        }
    }

    override fun onError(e: Throwable) {
    }

}
