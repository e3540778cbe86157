/*
 * Reads and writes game_record_info rows as GameRecordInfo objects through one RoomDatabase. Reads
 * come two ways: getRecords() returns every row at once, newest first, while getRecords(int)
 * returns LiveData that Room's invalidation tracker computes again whenever the table changes.
 * Both map each cursor row to a GameRecordInfo through column indices looked up by name. insert
 * hands rows to GameRecordInsertAdapter, and every operation runs inside a transaction begun and
 * ended on the shared database.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsalix.art.database.entity.GameRecordInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GameRecordDaoImpl
    implements GameRecordDao {

    /**
     * Built in the constructor over the same database, so its inserts join the transaction that
     * insert() opens.
     */
    public final GameRecordInsertAdapter insertAdapter;
    public final RoomDatabase database;

    /**
     * Blocking read of all rows, ordered by time descending so the largest time comes first; an
     * empty table gives an empty list.
     */
    public final ArrayList getRecords() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM game_record_info ORDER BY time DESC", 0);
        // Room check that this blocking call is not made from inside a suspending transaction; it
        // has to run before beginTransaction.
        database.assertNotSuspendingTransaction();
        // The read runs inside a transaction so the query sees one consistent state of the table.
        database.beginTransaction();

        try {
            final Cursor query = DBUtil.query(database, acquire, false, null);

            try {
                // Indices are found by column name rather than position, so the mapping holds
                // whatever column order SELECT * returns; a missing column throws here, before any
                // row is read.
                final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "stage");
                final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "game_data");
                final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "add_line_remain");
                final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "score");
                final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "game_type");
                final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "time");
                final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "game_type_info");
                final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "finished");
                // Sized to the row count up front, so adding rows never has to grow the array.
                ArrayList list2 = new ArrayList(query.getCount());

                while (query.moveToNext()) {
                    final int i = query.getInt(columnIndexOrThrow);
                    final int j = query.getInt(columnIndexOrThrow2);
                    String string;
                    // game_data may be NULL; a NULL becomes null in the record instead of being
                    // read as a string.
                    if (query.isNull(columnIndexOrThrow3))
                        string = null;
                    else
                        string = query.getString(columnIndexOrThrow3);

                    final int k = query.getInt(columnIndexOrThrow4);
                    final int l = query.getInt(columnIndexOrThrow5);
                    final int m = query.getInt(columnIndexOrThrow6);
                    final long time = query.getLong(columnIndexOrThrow7);
                    String string2;
                    if (query.isNull(columnIndexOrThrow8))
                        string2 = null;
                    else
                        string2 = query.getString(columnIndexOrThrow8);

                    boolean flag;
                    // finished is stored as an integer: 0 reads as false and any other value, such
                    // as the 1 written by GameRecordInsertAdapter, reads as true.
                    if (query.getInt(columnIndexOrThrow9) != 0)
                        flag = true;
                    else
                        flag = false;

                    list2.add(
                        new GameRecordInfo(
                            i,
                            j,
                            string,
                            k,
                            l,
                            m,
                            time,
                            string2,
                            flag));
                }

                // Marks the read-only transaction successful, so endTransaction commits rather
                // than rolls back.
                database.setTransactionSuccessful();
                return list2;
            }
            finally {
                // The cursor and the pooled query are both freed here, whether the read succeeds
                // or throws; this query is used once, unlike the one held by the LiveData below.
                query.close();
                acquire.release();
            }
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Returns LiveData of the rows whose game_type equals type, newest first; the query is built
     * and bound once and then run again on every recomputation.
     */
    public final LiveData<List<GameRecordInfo>> getRecords(int type) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM game_record_info WHERE game_type = ? ORDER BY time DESC", 1);
        acquire.bindLong(1, type);
        // The tracker watches game_record_info and runs the callable again each time that table is
        // invalidated while the LiveData is observed, for example after insert.
        return this.database.getInvalidationTracker().createLiveData(new String[] { "game_record_info" }, true, new Callable<List<GameRecordInfo>>() {
            public List<GameRecordInfo> call() throws Exception {
                // Each run opens its own transaction; the row mapping below mirrors getRecords().
                database.beginTransaction();
                try {
                    final Cursor query = DBUtil.query(database, acquire, false, null);
                    try {
                        final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                        final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "stage");
                        final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "game_data");
                        final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "add_line_remain");
                        final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "score");
                        final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "game_type");
                        final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "time");
                        final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "game_type_info");
                        final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "finished");
                        final ArrayList list = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            final int int1 = query.getInt(columnIndexOrThrow);
                            final int int2 = query.getInt(columnIndexOrThrow2);
                            String string;
                            if (query.isNull(columnIndexOrThrow3)) {
                                string = null;
                            }
                            else {
                                string = query.getString(columnIndexOrThrow3);
                            }
                            final int int3 = query.getInt(columnIndexOrThrow4);
                            final int int4 = query.getInt(columnIndexOrThrow5);
                            final int int5 = query.getInt(columnIndexOrThrow6);
                            final long long1 = query.getLong(columnIndexOrThrow7);
                            String string2;
                            if (query.isNull(columnIndexOrThrow8)) {
                                string2 = null;
                            }
                            else {
                                string2 = query.getString(columnIndexOrThrow8);
                            }
                            list.add(new GameRecordInfo(int1, int2, string, int3, int4, int5, long1, string2, query.getInt(columnIndexOrThrow9) != 0));
                        }
                        database.setTransactionSuccessful();
                        return list;
                    }
                    finally {
                        // Only the cursor is closed after each run; acquire has to stay alive for
                        // the next recomputation.
                        query.close();
                    }
                }
                finally {
                    database.endTransaction();
                }
            }
            
            // The shared query is released only when this callable is garbage collected, because
            // every later run reuses its bound argument.
            public final void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Inserts one row in its own transaction. A row whose id is already taken is skipped; an id
     * of 0 gets a new one.
     */
    public final void insert(final GameRecordInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds info's fields through GameRecordInsertAdapter.bind and executes the INSERT OR
            // IGNORE statement inside this transaction.
            insertAdapter.insert(info);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Creates the insert adapter over the given database; its statement is shared and reused
     * across insert calls.
     */
    public GameRecordDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new GameRecordInsertAdapter(__db);
        // The delete statements are created here but not kept.
        new ClearGameRecordsStatement(__db);
        new DeleteGameRecordsByTypeStatement(__db);
        new DeleteGameRecordByIdStatement(__db);
    }
}
