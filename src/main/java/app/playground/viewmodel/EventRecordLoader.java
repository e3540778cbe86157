/*
 * Builds the event-puzzle game record for one event id, jigsaw position, element position and
 * difficulty, and hands it to a single-value emitter. subscribe scans the shared records and
 * resumes the first matching record if it is unfinished. Otherwise it creates a fresh record whose
 * type info encodes all four keys. The restore flag forces the fresh path even when a resumable
 * record exists.
 */
package app.playground.viewmodel;

import com.google.gson.Gson;
import com.grid.event.model.ItemDifficulty;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.GameRecord;
import com.norsalix.art.model.GameType;
import com.norsalix.art.model.PlaygroundDataList;

import java.util.ArrayList;
import java.util.Iterator;

import async.SourceSingle;
import contest.ContestRepository;
import kotlin.jvm.internal.Intrinsics;
import app.push.PuzzleUtil;
import reactive.RecordEmitter;
import reactive.RecordSource;

public final class EventRecordLoader implements RecordSource {
    public final String recordId;
    public final PlaygroundViewModel owner;
    public final ItemDifficulty difficulty;
    /**
     * When true, stored progress is ignored and a new record is built, although the search still
     * runs.
     */
    public final boolean restore;
    public final int jigsawPosition;
    public final int elementPosition;

    public EventRecordLoader(final boolean restore, final PlaygroundViewModel owner, final String recordId, final int jigsawPosition, final int elementPosition, final ItemDifficulty difficulty) {
        super();
        this.restore = restore;
        this.owner = owner;
        this.recordId = recordId;
        this.jigsawPosition = jigsawPosition;
        this.elementPosition = elementPosition;
        this.difficulty = difficulty;
    }

    /**
     * Each call emits exactly one record through onSuccess; a failed list cast, JSON decode or
     * not-null check throws out of this method instead of reaching the emitter.
     */
    @Override
    public final void subscribe(final RecordEmitter recordEmitter) {
        final boolean restore = this.restore;
        final PlaygroundViewModel owner = this.owner;
        final String id = this.recordId;
        final int jigsawPosition = this.jigsawPosition;
        final int elementPosition = this.elementPosition;
        final ItemDifficulty difficulty = this.difficulty;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // id and difficulty must be non-null; a null for either throws here before any record is
        // read.
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(difficulty, "$difficulty");
        final Iterator iterator = ((ArrayList) ContestRepository.records.getRecords()).iterator();
        // First stored event record matching id, jigsaw position, element position and difficulty
        Object next = null;
        while (iterator.hasNext()) {
            final Object candidate = iterator.next();
            final GameRecordInfo gameRecordInfo = (GameRecordInfo)candidate;
            GameRecord.Companion companion;
            if (gameRecordInfo.gameType == GameType.EVENT.getValue()) {
                companion = GameRecord.Companion;
                // id is compared with null-safe equality, the two positions as ints and difficulty
                // with ==; all four must match, and the loop stops at the first match.
                if (Intrinsics.areEqual(companion.parseEventGameTypeInfoId(gameRecordInfo.gameTypeInfo), id) && companion.parseEventGameTypeInfoJigsawPosition(gameRecordInfo.gameTypeInfo) == jigsawPosition && companion.parseEventGameTypeInfoJigsawElementPosition(gameRecordInfo.gameTypeInfo) == elementPosition && companion.parseEventGameTypeInfoDifficulty(gameRecordInfo.gameTypeInfo) == difficulty) {
                    next = candidate;
                    break;
                }
            }
        }
        final GameRecordInfo gameRecordInfo2 = (GameRecordInfo)next;
        GameRecord gameRecord;
        // Resuming needs restore false, a match found and that match unfinished; for example,
        // restore true with an unfinished match still takes the else branch and starts over.
        if (!restore && gameRecordInfo2 != null && !gameRecordInfo2.finished) {
            final int d = gameRecordInfo2.stage;
            // If Gson yields null for the stored JSON, the not-null check below throws.
            final PlaygroundDataList playgroundDataList = new Gson().fromJson(gameRecordInfo2.gameData, PlaygroundDataList.class);
            final int f = gameRecordInfo2.addLineRemain;
            final int g = gameRecordInfo2.score;
            final GameType event = GameType.EVENT;
            final long i = gameRecordInfo2.time;
            final String j = gameRecordInfo2.gameTypeInfo;
            Intrinsics.checkNotNullExpressionValue(playgroundDataList, "fromJson(gameRecordIdDb.\u2026oundDataList::class.java)");
            gameRecord = new GameRecord(d, playgroundDataList, f, g, event, j, i, false);
        }
        else {
            // Every fresh start, including a forced restore, removes this preference first.
            PuzzleUtil.removePref("PREF_KEY_SHOW_DOUBLE_HINT_STAGE");
            final PlaygroundDataList.Companion companion2 = PlaygroundDataList.Companion;
            final PlaygroundDataList data = companion2.getData(owner.context, 1);
            final GameType event2 = GameType.EVENT;
            final long currentTimeMillis = System.currentTimeMillis();
            final GameRecord.Companion companion3 = GameRecord.Companion;
            // Fresh record: stage 1, board from getData(context, 1), 4 and 0 in the addLineRemain
            // and score slots, the current time, and type info built from the same four keys the
            // scan parses.
            gameRecord = new GameRecord(1, data, 4, 0, event2, companion3.getEventGameTypeInfo(id, jigsawPosition, elementPosition, difficulty), currentTimeMillis, false);
        }
        ((SourceSingle.SourceEmitter) recordEmitter).onSuccess(gameRecord);
    }
}
