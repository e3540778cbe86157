/*
 * Builds the game record for normal play and hands it to a single-value emitter. Unlike the date
 * and event loaders, it takes no key. It resumes the first stored normal record that is
 * unfinished, and otherwise starts a fresh one with empty type info.
 */
package app.playground.viewmodel;

import com.google.gson.Gson;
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

public final class NormalRecordLoader implements RecordSource {
    public final PlaygroundViewModel owner;

    public NormalRecordLoader(final PlaygroundViewModel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Each call emits one record through onSuccess; a failed cast, JSON decode or not-null check
     * throws from here rather than being emitted.
     */
    @Override
    public final void subscribe(final RecordEmitter recordEmitter) {
        final PlaygroundViewModel owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        final Iterator iterator = ((ArrayList) ContestRepository.records.getRecords()).iterator();
        // First stored normal record that is not finished
        Object next = null;
        while (iterator.hasNext()) {
            final Object candidate = iterator.next();
            final GameRecordInfo gameRecordInfo = (GameRecordInfo)candidate;
            // Finished records are skipped inside the loop, so a finished normal record earlier in
            // the list does not block resuming a later unfinished one.
            if (gameRecordInfo.gameType == GameType.NORMAL.getValue() && !gameRecordInfo.finished) {
                next = candidate;
                break;
            }
        }
        final GameRecordInfo gameRecordInfo2 = (GameRecordInfo)next;
        GameRecord gameRecord;
        // Only null needs checking here, because the scan already excluded finished records.
        if (gameRecordInfo2 != null) {
            final int d = gameRecordInfo2.stage;
            // If Gson yields null for the stored JSON, the not-null check below throws.
            final PlaygroundDataList playgroundDataList = new Gson().fromJson(gameRecordInfo2.gameData, PlaygroundDataList.class);
            final int f = gameRecordInfo2.addLineRemain;
            final int g = gameRecordInfo2.score;
            final GameType normal = GameType.NORMAL;
            final long i = gameRecordInfo2.time;
            final String j = gameRecordInfo2.gameTypeInfo;
            Intrinsics.checkNotNullExpressionValue(playgroundDataList, "fromJson(gameRecordIdDb.\u2026oundDataList::class.java)");
            gameRecord = new GameRecord(d, playgroundDataList, f, g, normal, j, i, false);
        }
        else {
            // A fresh start removes this preference before the new record is built.
            PuzzleUtil.removePref("PREF_KEY_SHOW_DOUBLE_HINT_STAGE");
            final PlaygroundDataList.Companion companion = PlaygroundDataList.Companion;
            final PlaygroundDataList data = companion.getData(owner.context, 1);
            final GameType normal2 = GameType.NORMAL;
            final long currentTimeMillis = System.currentTimeMillis();
            // Fresh normal game: stage 1, board from getData(context, 1), 4 and 0 in the
            // addLineRemain and score slots, empty type info and the current time.
            gameRecord = new GameRecord(1, data, 4, 0, normal2, "", currentTimeMillis, false);
        }
        ((SourceSingle.SourceEmitter) recordEmitter).onSuccess(gameRecord);
    }
}
