/*
 * Room data access object for award records that inserts one award at a time and reads all awards
 * newest first. Each operation first asserts it is not inside a suspending transaction, then runs
 * in its own transaction. Inserts go through the insertion adapter, whose INSERT OR IGNORE
 * statement skips a row that would break a constraint.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.grid.event.database.entity.EventAwardInfo;

import java.util.ArrayList;

public final class EventAwardDao implements AppDao {
    public final RoomDatabase __db;
    public final EventAwardInsertion __insertionAdapterOfEventAwardInfo;

    public EventAwardDao(RoomDatabase roomDatabase) {
        super();
        this.__db = roomDatabase;
        this.__insertionAdapterOfEventAwardInfo = new EventAwardInsertion(roomDatabase);
        new DeleteAllAwards(roomDatabase);
    }

    @Override
    public final void insertAward(EventAwardInfo award) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEventAwardInfo.insert(award);
            // Success is set only after the insert returns; if it throws, endTransaction rolls
            // back and the exception propagates to the caller.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final ArrayList getAllAwards() {
        // Zero bind arguments; sorting by award_time descending puts the largest timestamp first,
        // so times 200, 500, 300 come back as 500, 300, 200.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM event_award_info ORDER BY award_time DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.__db, acquire, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "event_id_jigsaw_position");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "award_time");
                // Each row becomes one EventAwardInfo; null text columns stay null, and an empty
                // table gives an empty list.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                    String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                    String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                    long j = query.getLong(columnIndexOrThrow4);
                    arrayList.add(new EventAwardInfo(string, string2, string3, j));
                }
                this.__db.setTransactionSuccessful();
                return arrayList;
            }
            finally {
                query.close();
                // Releasing the acquired query in the same finally returns it to Room's shared
                // pool even when reading fails.
                acquire.release();
            }
        }
        finally {
            this.__db.endTransaction();
        }
    }

}
