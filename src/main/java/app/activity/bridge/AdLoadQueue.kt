package app.activity.bridge

import app.event.EventManager
import com.grid.event.database.MyAppDataBase
import com.grid.event.database.entity.EventAwardInfo
import com.norsalix.art.activity.MainActivity
import com.norsalix.art.database.entity.GameRecordInfo
import com.norsalix.art.model.GameRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Turns the saved event records into the event screens' progress list: one entry per (event id,
 * jigsaw, element), from its newest save: 100 for a game won, else the score's share of the
 * difficulty's target (at most 99).
 */
class AdLoadQueue(private val manager: EventManager, private val activity: MainActivity) :
    (List<GameRecordInfo>?) -> Unit {
    override fun invoke(records: List<GameRecordInfo>?) {
        if (activity.isDestroyed) {
            return
        }
        val progress = mutableListOf<Pair<Triple<String, Int, Int>, Float?>>()
        records?.forEach { record ->
            val info = record.gameTypeInfo
            val key = Triple(
                GameRecord.parseEventGameTypeInfoId(info),
                GameRecord.parseEventGameTypeInfoJigsawPosition(info),
                GameRecord.parseEventGameTypeInfoJigsawElementPosition(info)
            )
            val target = GameRecord.getEventTarget(GameRecord.parseEventGameTypeInfoDifficulty(info))
            progress.add(Pair(key, progressPercent(record, target)))
        }
        // Records come newest first and a piece is saved each time it is left or ended: its newest
        // save is its progress.
        val pieces = progress.distinctBy { it.first }.toMutableList()
        manager.progressLiveData.value = pieces
        // A jigsaw whose every piece is won is an award, kept in event.db (the first win's time
        // stays); then each event's activated jigsaw is worked out again.
        val events = manager.eventList.list
        GlobalScope.launch(Dispatchers.IO) {
            val dao = MyAppDataBase.holder.getDatabase(activity).appDao()
            for (event in events) {
                event.jigsawList.forEachIndexed { index, jigsaw ->
                    val won = (0 until jigsaw.getTotalCount()).all { piece ->
                        pieces.any { it.first == Triple(event.id, index, piece) && it.second == 100f }
                    }
                    if (won) {
                        dao.insertAward(EventAwardInfo(event.id + "_" + index, event.title, jigsaw.imageUrl, System.currentTimeMillis()))
                    }
                }
                event.updateActivatedJigsawPosition(activity)
            }
        }
    }
}
