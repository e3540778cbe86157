package app.playground.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contest.AppServices
import app.contest.GameRecordRepository
import contest.ContestRepository
import com.norsalix.art.database.MyAppDataBase
import app.puzzle.MatchState
import com.google.gson.Gson
import com.norsalix.art.database.entity.GameRecordInfo
import com.norsalix.art.model.GameRecord
import com.norsalix.art.model.GameType
import com.norsalix.art.model.PlaygroundDataList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.Callable
import kotlin.math.max
import kotlin.math.min
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Suppress("CascadeIf")
class PlaygroundViewModel(appContext: Application) : AndroidViewModel(appContext) {

    companion object {

        fun addCoins(coins: Int) {
            AppServices.hammerCounter.addCount(coins)
        }

        fun useItem(itemCount: Int) {
            AppServices.hintCounter.addCount(itemCount)
        }

        /**
         * True only when no add-line uses remain and the board reports game over; an unset board
         * never counts as over.
         */
        fun isGameOver(instance: PlaygroundViewModel): Boolean {
            return (instance.addLineRemain.value ?: 0) <= 0
                && instance.playgroundData.value?.isGameOver() ?: false
        }

        fun addGold(value: Int) {
            AppServices.addCount(value, false)
        }

        @JvmStatic fun checkRecordExists(callback: (Boolean) -> Unit) {
            // Run the check on the io scheduler and deliver the result on the main thread
            val recordCheck = Single.fromCallable(Callable { hasUnfinishedNormalRecord() })
                .subscribeOn(Schedulers.io())
            recordCheck.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(value: Boolean) {
                        callback(value)
                    }

                    // Errors are dropped, so the callback is only ever invoked on success.
                    override fun onError(e: Throwable) {

                    }
                })
        }

        /**
         * True when the newest stored normal game is not finished. A game that ended is saved
         * finished after its last unfinished saves, so it is not offered again. It reads the
         * database, so it runs off the main thread.
         */
        private fun hasUnfinishedNormalRecord(): Boolean {
            return ContestRepository.records.getRecords().firstOrNull {
                it.gameType == GameType.NORMAL.value
            }?.finished == false
        }

        /**
         * Adds hints, as the developer tools do.
         */
        @JvmStatic fun addHints(count: Int) {
            AppServices.hintCounter.addCount(count)
        }

    }

    private val application = appContext

    /** The application, as given to the constructor. */
    val appContext: Application = appContext

    /** The same application for the Java record loaders, which read it as a field. */
    @JvmField val context: Context = appContext

    @JvmField var playgroundData = MutableLiveData<PlaygroundDataList>()
    var stage = MutableLiveData<Int>()
    var score = MutableLiveData<Int>()
    val highScoreSource = lazy {
        AppServices.highestScoreCounter.liveData
    }
    @JvmField var addLineRemain = MutableLiveData<Int>()
    private val comboLive = lazy { AppServices.shuffleCounter.liveData }
    private val hintLive = lazy { AppServices.hintCounter.liveData }
    @JvmField val coinLive = lazy { AppServices.hammerCounter.liveData }
    private val coinsLive = lazy { AppServices.coinCounter.liveData }
    var targetScore: MutableLiveData<Int> = MutableLiveData()

    var gameType: GameType = GameType.NORMAL
    var gameTypeInfo = ""

    /**
     * Percent of the target reached, e.g. score 450 with target 900 gives 50. An unset or zero
     * score or target gives 0, so there is no division by zero. The result is not capped at 100.
     */
    val completionPercent: Float
        get() {
            val score = score.value?.toFloat() ?: 0f
            val targetScore = targetScore.value?.toFloat() ?: 0f
            val percent = if (score == 0f || targetScore == 0f) {
                0f
            } else {
                score * 100f / targetScore
            }
            return percent
        }

    /**
     * For example, stage 2 with 3 add-lines left gives 2 * (100 + 20 * 3) = 320. It must be read
     * before tryCompleteMatch resets the remaining add-lines.
     */
    fun calculateScore(cStage: Int): Int {
        val baseScore = 100
        val addLineRemain = addLineRemain.value ?: 0
        val addLineBonus = 20
        val bonusScore = cStage * (baseScore + addLineBonus * addLineRemain)
        return bonusScore
    }

    /**
     * Calculate combo score based on the swap positions
     * @param index1 First swap position index
     * @param index2 Second swap position index
     * @return Combo score based on swap positions
     */
    fun calculateComboScore(index1: Int, index2: Int): Int {
        // The stage defaults to 1 here but to 0 in tryCompleteMatch. For example, with 9 columns,
        // indices 8 and 9 sit on rows 0 and 1, one apart, so the factor is 2. At stage 5 the stage
        // is capped at 3, giving 6.
        val currentStage = stage.value ?: 1

        // Content and state of each tile
        val currentTiles = playgroundData.value?.list?.map { it.content to it.state }
            ?: emptyList()

        val column = playgroundData.value?.getColumn() ?: 9 // Default to 9 if not available

        // Calculate row and column for each position
        val minIndex = min(index1, index2)
        val maxIndex = max(index1, index2)

        val row1 = minIndex / column
        val col1 = minIndex % column
        val row2 = maxIndex / column
        val col2 = maxIndex % column

        // Determine the relationship between the swap positions
        val comboFactor: Int = when (row2 - row1) {
            // Same row: neighbouring cells keep the base factor
            0 -> if (col2 - col1 in -1..1) 1 else 4
            // Next row
            1 -> {
                // On the next row, positions one index apart (a row end and the next row start)
                // get 2. Otherwise the size check keeps subList(next, maxIndex), the tiles
                // strictly between them, in range.
                val next = minIndex + 1
                if (maxIndex == next) {
                    2
                } else if (currentTiles.size >= maxIndex) {
                    // Check if all tiles in between are matched
                    val list = currentTiles.subList(next, maxIndex)
                    if (list.all { it.second == MatchState.MATCHED }) {
                        4
                    } else {
                        1
                    }
                } else {
                    1
                }
            }
            else -> 4
        }

        // Multiply stage (max 3) by the combo factor determined from the relationship between positions
        val result = comboFactor * (if (currentStage > 3) 3 else currentStage)
        return result
    }

    /**
     * Spends one add-line before extending the board. It returns false and changes nothing when
     * the board is unset or none remain.
     */
    fun useAddLine(): Boolean {
        playgroundData.value?.let {
            val remain = addLineRemain.value?:0
            if (remain > 0) {
                addLineRemain.value = remain - 1

                it.add()
                // Mutating the list alone does not notify observers; reassigning the same instance
                // does.
                playgroundData.value = it
                return true
            }
        }
        return false
    }

    fun addScore(value: Int) {
        val sharedPref = application.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // With the debug flag set, every score gain is multiplied by 10.
        val debugGameData = sharedPref.getBoolean("PREF_KEY_DEBUG_GAME_DATA", false)
        val score =
            if (debugGameData) {
                value * 10
            } else {
                value
            }
        // If the score was never set it stays null, and these points are dropped.
        this.score.value = (this.score.value)?.plus(score)
        if ((this.score.value ?: 0) > (highScoreSource.value.value ?: 0)) {
            AppServices.highestScoreCounter.setCount(this.score.value ?: 0)
        }
    }

    fun getHintLive(): MutableLiveData<Int> {
        return hintLive.value
    }

    fun getComboLive(): MutableLiveData<Int> {
        return comboLive.value
    }

    /**
     * Returns the stage just completed, or null when the board is not fully matched.
     */
    fun tryCompleteMatch(): Int? {
        playgroundData.value?.let {
            if (it.isAllMatched()) {
                val cStage = stage.value ?: 0
                // Scored before add-lines are reset to 4, so the bonus uses the lines actually
                // left.
                val scoreValue = calculateScore(cStage)

                addScore(scoreValue)

                stage.value = cStage + 1
                addLineRemain.value = 4
                return cStage
            }
        }
        return null
    }

    /**
     * Remove empty lines and apply a bonus score for each removed line
     */
    fun removeEmptyLines() {
        val gameData = playgroundData.value ?: return
        val emptyLines = gameData.removeEmptyLine()

        if (emptyLines.isNotEmpty()) {
            val lineBonus = getLineBonus()
            // For example, 2 lines removed at stage 2 give 2 * 20 = 40.
            val totalBonus = emptyLines.size * lineBonus
            addScore(totalBonus) // Award bonus score for each removed line
        }

        // Reassigned even when no line was removed, so observers refresh after removeEmptyLine.
        playgroundData.value = gameData
    }

    /**
     * Get line bonus score based on current stage
     * @return 10 points per stage, at most 30 points
     */
    fun getLineBonus(): Int {
        val cStage = stage.value ?: 1
        val lineBonus = (if (cStage > 3) 3 else cStage) * 10
        return lineBonus
    }

    fun clearLastHammerPosition() {
        playgroundData.value?.lastHammerPosition = null
    }

    /** Saves the game, as saveGameRecord. */
    fun saveGame(isLoseCurrent: Boolean) = saveGameRecord(isLoseCurrent)

    /** Spends one add-line, as useAddLine. */
    fun addLine(): Boolean = useAddLine()

    /** Drops the hammer selection, as clearLastHammerPosition. */
    fun cancelHammer() = clearLastHammerPosition()

    /**
     * The first cell of a matching pair on the board, or null when there is none.
     */
    fun findHint(): Int? = playgroundData.value?.getHint()?.first

    /** The companion functions, called on an instance. */
    fun useItem(itemCount: Int) = Companion.useItem(itemCount)

    fun addCoins(coins: Int) = Companion.addCoins(coins)

    fun addGold(value: Int) = Companion.addGold(value)

    fun saveGameRecord(isLoseCurrent: Boolean) {
        // Nothing is saved if stage, board, add-lines or score is unset.
        val gameRecord = GameRecord(
            stage = stage.value ?: return,
            gameData = playgroundData.value ?: return,
            addLineRemain = addLineRemain.value ?: return,
            score = score.value ?: return,
            gameType = gameType,
            gameTypeInfo = gameTypeInfo,
            time = System.currentTimeMillis(),
            finished = isLoseCurrent,
        )
        // The board is serialized on the calling thread, where it is changed.
        val gameDataJson = Gson().toJson(gameRecord.gameData.copy())

        viewModelScope.launch(Dispatchers.IO) {
            // Serializes inserts with any other code locking on GameRecordRepository.
            synchronized(GameRecordRepository) {
                val dao = MyAppDataBase.instance.gameRecordDao()
                // gameType is stored as its ordinal, so reordering GameType constants changes the
                // number stored for the same type.
                val gameRecordInfo = GameRecordInfo(
                    stage = gameRecord.stage,
                    gameData = gameDataJson,
                    addLineRemain = gameRecord.addLineRemain,
                    score = gameRecord.score,
                    gameType = gameRecord.gameType.ordinal,
                    time = gameRecord.time,
                    gameTypeInfo = gameRecord.gameTypeInfo,
                    finished = gameRecord.finished,
                )
                dao.insert(gameRecordInfo)
            }
        }
    }

}
