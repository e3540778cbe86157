/*
 * Builds the daily-challenge game record for one date and hands it to a single-value emitter.
 * subscribe scans the shared record list from ContestRepository and resumes the first record for
 * that date if it is unfinished. Otherwise it starts a fresh record whose type info encodes the
 * date and its daily target.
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

public final class DailyRecordLoader implements RecordSource {
    public final int day;
    public final PlaygroundViewModel owner;
    public final int month;
    public final int year;

    public DailyRecordLoader(final PlaygroundViewModel owner, final int year, final int month, final int day) {
        super();
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Each call emits exactly one record through onSuccess; a failed list cast, JSON decode or
     * not-null check throws out of this method instead of reaching the emitter.
     */
    @Override
    public final void subscribe(final RecordEmitter recordEmitter) {
        final PlaygroundViewModel owner = this.owner;
        final int year = this.year;
        final int month = this.month;
        final int day = this.day;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // getRecords must return an ArrayList, or this cast throws before any record is read.
        final Iterator iterator = ((ArrayList) ContestRepository.records.getRecords()).iterator();
        // First stored daily challenge record for the given date
        Object next = null;
        while (iterator.hasNext()) {
            final Object candidate = iterator.next();
            final GameRecordInfo gameRecordInfo = (GameRecordInfo)candidate;
            GameRecord.Companion companion;
            if (gameRecordInfo.gameType == GameType.DAILY_CHALLENGES.getValue()) {
                companion = GameRecord.Companion;
                // A record matches only when the year, month and day parsed from its gameTypeInfo
                // all equal the requested date, and the loop stops at the first match.
                if (companion.parseDailyGameTypeInfoYear(gameRecordInfo.gameTypeInfo) == year && companion.parseDailyGameTypeInfoMonth(gameRecordInfo.gameTypeInfo) == month && companion.parseDailyGameTypeInfoDay(gameRecordInfo.gameTypeInfo) == day) {
                    next = candidate;
                    break;
                }
            }
        }
        final GameRecordInfo gameRecordInfo2 = (GameRecordInfo)next;
        GameRecord gameRecord;
        // Only the first match counts, so if it is finished a new game starts even when a later
        // record for the same date is unfinished.
        if (gameRecordInfo2 != null && !gameRecordInfo2.finished) {
            final int d = gameRecordInfo2.stage;
            // gameData is stored as JSON; if Gson yields null, the not-null check below throws.
            final PlaygroundDataList playgroundDataList = new Gson().fromJson(gameRecordInfo2.gameData, PlaygroundDataList.class);
            final int f = gameRecordInfo2.addLineRemain;
            final int g = gameRecordInfo2.score;
            final GameType dailyChallenges = GameType.DAILY_CHALLENGES;
            final long i = gameRecordInfo2.time;
            final String j = gameRecordInfo2.gameTypeInfo;
            Intrinsics.checkNotNullExpressionValue(playgroundDataList, "fromJson(gameRecordIdDb.\u2026oundDataList::class.java)");
            // Resumes with the stored stage, board, addLineRemain, score, time and type info; both
            // branches pass false as the last argument.
            gameRecord = new GameRecord(d, playgroundDataList, f, g, dailyChallenges, j, i, false);
        }
        else {
            // Starting fresh removes this preference, so a value left by an earlier game is gone
            // before the new record is used.
            PuzzleUtil.removePref("PREF_KEY_SHOW_DOUBLE_HINT_STAGE");
            final PlaygroundDataList.Companion companion2 = PlaygroundDataList.Companion;
            final PlaygroundDataList data = companion2.getData(owner.context, 1);
            final GameType dailyChallenges2 = GameType.DAILY_CHALLENGES;
            final long currentTimeMillis = System.currentTimeMillis();
            final GameRecord.Companion companion3 = GameRecord.Companion;
            // Fresh game: stage 1, board from getData(context, 1), 4 and 0 in the slots the
            // resumed branch fills with addLineRemain and score, and the current time; a date with
            // no stored record, or a finished one, always lands here.
            gameRecord = new GameRecord(1, data, 4, 0, dailyChallenges2, companion3.getDailyGameTypeInfo(year, month, day, companion3.getDailyTarget(year, month, day)), currentTimeMillis, false);
        }
        ((SourceSingle.SourceEmitter) recordEmitter).onSuccess(gameRecord);
    }
}
