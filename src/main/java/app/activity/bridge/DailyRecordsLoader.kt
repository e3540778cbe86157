package app.activity.bridge

import com.norsalix.art.database.entity.GameRecordInfo
import com.norsalix.art.model.GameRecord
import game.board.BoardState

/**
 * Turns the saved daily-challenge records into the calendar's progress list: one
 * ("year_month_day", percent) pair per day, 100 for a day won, else the score's share of the
 * day's target (at most 99).
 */
class DailyRecordsLoader(private val board: BoardState) : (List<GameRecordInfo>?) -> Unit {
    override fun invoke(records: List<GameRecordInfo>?) {
        val progress = mutableListOf<Pair<String, Float>>()
        records?.forEach { record ->
            val info = record.gameTypeInfo
            val key = "${GameRecord.parseDailyGameTypeInfoYear(info)}_" +
                "${GameRecord.parseDailyGameTypeInfoMonth(info)}_${GameRecord.parseDailyGameTypeInfoDay(info)}"
            progress.add(Pair(key, progressPercent(record, GameRecord.parseDailyGameTypeInfoTarget(info))))
        }
        // Records come newest first and a day is saved again each time it is left or finished:
        // its newest save is its progress.
        board.pairsLiveData.value = progress.distinctBy { it.first }.toMutableList()
    }
}

/**
 * A saved game's progress: 100 when it finished with its score at the target (won), else the
 * score's share of target, at most 99; a lost game is saved finished too.
 */
internal fun progressPercent(record: GameRecordInfo, target: Int): Float = when {
    record.finished && record.score >= target -> 100f
    target > 0 -> (record.score * 100f / target).coerceAtMost(99f)
    else -> 0f
}
