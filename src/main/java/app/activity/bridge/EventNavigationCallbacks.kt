package app.activity.bridge

import android.os.Bundle
import app.event.EventManager
import app.event.LevelInfo
import ads.revenue.AnalyticsReporter.EventTracker
import com.board.free.number.match.puzzle.game.R
import com.grid.event.model.ItemDifficulty
import com.norsalix.art.activity.MainActivity
import com.norsalix.art.activity.fragment.PlaygroundFragment
import com.norsalix.art.model.GameRecord
import com.norsalix.art.model.GameType
import contest.ContestRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * What the event screens ask of MainActivity: start a jigsaw's game, tell whether a game is saved,
 * and report screen events.
 */
class EventNavigationCallbacks(private val activity: MainActivity) : EventManager.EventListener2 {

    /**
     * Told the jigsaw key each time a jigsaw's cell is drawn (Jigsaw.getDifficultyByPosition), so
     * it must stay cheap: the main screen has nothing to do for it.
     */
    override fun onEventSelected(eventId: String) {
    }

    override fun onDifficultySelected(
        event: String,
        index: Int,
        eventIndex: Int,
        difficulty: ItemDifficulty,
        info: LevelInfo
    ) {
        onStartGame(event, index, eventIndex, difficulty, false, false)
    }

    /**
     * Opens the board in event mode for (event, jigsaw index, element index, difficulty); with
     * jigsaw (the restart choice) set, a saved game is replaced by a new one. Back returns to the
     * event screen.
     */
    override fun onStartGame(
        event: String,
        index: Int,
        eventIndex: Int,
        difficulty: ItemDifficulty,
        jigsaw: Boolean,
        tutorial: Boolean
    ) {
        val fm = activity.supportFragmentManager
        if (fm.isStateSaved) {
            return
        }
        val fragment = PlaygroundFragment().apply {
            arguments = Bundle().apply {
                putInt("KEY_GAME_TYPE", GameType.EVENT.ordinal)
                putString("KEY_ID", event)
                putInt("KEY_JIGSAW_POSITION", index)
                putInt("KEY_JIGSAW_ELEMENT_POSITION", eventIndex)
                putInt("KEY_DIFFICULTY", difficulty.value)
                putBoolean("KEY_RESTART", jigsaw)
            }
        }
        fm.beginTransaction()
            .setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
            .replace(R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** Logs the screen event named event + string (e.g. "EventLevel_onClick") with its values. */
    override fun onNavigate(event: String, jigsaw: String?, id: Bundle?, string: String) {
        val params = id ?: Bundle()
        if (jigsaw != null) {
            params.putString("jigsaw", jigsaw)
        }
        EventTracker.logEvent(params, event + string)
    }

    /**
     * Answers whether the game of (event, jigsaw, element) was started and not finished: its newest
     * save is unfinished (a game that ended, won or lost, is saved finished). It reads the database,
     * so it runs off the main thread and answers on it.
     */
    override fun checkSavedGame(
        eventId: String,
        jigsawPosition: Int,
        elementPosition: Int,
        difficulty: ItemDifficulty,
        callback: (Boolean) -> Unit
    ) {
        val key = Triple(eventId, jigsawPosition, elementPosition)
        Single.fromCallable {
            ContestRepository.records.getRecords().firstOrNull {
                it.gameType == GameType.EVENT.value && Triple(
                    GameRecord.parseEventGameTypeInfoId(it.gameTypeInfo),
                    GameRecord.parseEventGameTypeInfoJigsawPosition(it.gameTypeInfo),
                    GameRecord.parseEventGameTypeInfoJigsawElementPosition(it.gameTypeInfo)
                ) == key
            }?.finished == false
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ callback(it) }, {})
    }
}
