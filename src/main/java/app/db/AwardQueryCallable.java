/*
 * Runs a caller-supplied Room query inside a transaction on the DAO's database and maps each
 * cursor row to an EventAwardInfo, returning them as a list. Wrapping the read in a Callable lets
 * it be handed to an executor or another asynchronous runner. The cursor is closed on every exit
 * path, while the query object is released from finalize rather than after the call.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.grid.event.database.entity.EventAwardInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AwardQueryCallable implements Callable {
    public final RoomSQLiteQuery __query;
    public final EventAwardDao dao;
    @Override
    public final void finalize() {
        this.__query.release();
    }
    @Override
    public final Object call()
            throws Exception {
        RoomDatabase database = this.dao.__db;
        database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.dao.__db, __query, false, null);
            try {
                // Columns are looked up by name, so the query must select all four award columns;
                // a missing one throws IllegalArgumentException before any row is read.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "event_id_jigsaw_position");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "award_time");
                // The list is presized to the row count; an empty result yields an empty list, not
                // null.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String string;
                    // The three text columns may be null and are passed through as null; only
                    // award_time is read directly as a long.
                    if (query.isNull(columnIndexOrThrow)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow);
                    }
                    String string2;
                    if (query.isNull(columnIndexOrThrow2)) {
                        string2 = null;
                    } else {
                        string2 = query.getString(columnIndexOrThrow2);
                    }
                    String string3;
                    if (query.isNull(columnIndexOrThrow3)) {
                        string3 = null;
                    } else {
                        string3 = query.getString(columnIndexOrThrow3);
                    }
                    arrayList.add(new EventAwardInfo(string, string2, string3, query.getLong(columnIndexOrThrow4)));
                }
                // Success is marked only after all rows are mapped, so an exception during mapping
                // makes endTransaction roll back instead of commit.
                database.setTransactionSuccessful();
                return arrayList;
            }
            finally {
                query.close();
            }
        }
        finally {
            database.endTransaction();
        }
    }
    public AwardQueryCallable(EventAwardDao eventAwardDao, RoomSQLiteQuery roomSQLiteQuery) {
        super();
        this.dao = eventAwardDao;
        this.__query = roomSQLiteQuery;
    }
}
