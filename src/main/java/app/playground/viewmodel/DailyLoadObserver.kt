/*
 * Copies a loaded game record into the playground view model once the Single succeeds, restoring
 * stage, board, add-line count, game type and score.
 */
package app.playground.viewmodel

import com.norsalix.art.model.GameRecord
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class DailyLoadObserver(private val viewModel: PlaygroundViewModel): SingleObserver<GameRecord> {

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
            // Parses the gameTypeInfo assigned just above from this record, so that assignment
            // must run first.
            targetScore.value = GameRecord.parseDailyGameTypeInfoTarget(gameTypeInfo)
        }
    }

    override fun onError(e: Throwable) {
    }

}
