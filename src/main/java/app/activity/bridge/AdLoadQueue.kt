package app.activity.bridge

import app.event.EventManager
import com.norsalix.art.activity.MainActivity
import com.norsalix.art.database.entity.GameRecordInfo
import com.norsalix.art.model.GameRecord

/**
 * Turns the saved event records into the event screens' progress list: one entry per (event id,
 * jigsaw, element) with 100 for a finished game, else the score's share of the difficulty's
 * target (at most 99).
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
        manager.progressLiveData.value = progress
    }
}
