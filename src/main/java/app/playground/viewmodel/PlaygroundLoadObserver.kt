/*
 * Restores a loaded game record into the playground view model when the Single succeeds.
 */
package app.playground.viewmodel

import com.norsalix.art.model.GameRecord
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class PlaygroundLoadObserver(private val viewModel: PlaygroundViewModel): SingleObserver<GameRecord> {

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
            // With Int.MAX_VALUE as target, completionPercent stays near zero: a score of 5000
            // gives 5000 * 100 / 2147483647, about 0.0002 percent.
            targetScore.value = Int.MAX_VALUE
        }
    }

    override fun onError(e: Throwable) {
    }

}
