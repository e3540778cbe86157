/*
 * Callable behind IabInfoDaoImpl.getAllInfoLive: each call runs the held query again inside a
 * transaction on the DAO's database and maps every row to an IabInfo. This object owns the query.
 * A call only closes its own cursor, and finalize returns the query to Room's pool when the
 * callable is collected.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class IabInfoQueryCallable
    implements Callable<ArrayList> {

    public final IabInfoDaoImpl dao;
    /**
     * Reused by every call, so it is not released after a run.
     */
    public final RoomSQLiteQuery query;

    public IabInfoQueryCallable(IabInfoDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        query = roomSQLiteQuery;
    }

    @Override
    public final ArrayList call() {
        dao.database.beginTransaction();

        ArrayList list;
        try {
            // The local cursor shadows the query field, which is why the field is reached as
            // this.query.
            Cursor query = DBUtil.query(dao.database, this.query, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "sku_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "purchase_token");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "auto_renewing");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "purchase_state");
                list = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String string;
                    if (query.isNull(columnIndexOrThrow)) {
                        string = null;
                    }
                    else {
                        string = query.getString(columnIndexOrThrow);
                    }
                    String string2;
                    if (query.isNull(columnIndexOrThrow2)) {
                        string2 = null;
                    }
                    else {
                        string2 = query.getString(columnIndexOrThrow2);
                    }
                    list.add(new IabInfo(string, string2, query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4)));
                }
                // Set inside the try, so an exception while mapping leaves the transaction
                // unmarked and endTransaction rolls it back.
                dao.database.setTransactionSuccessful();
            }
            finally {
                query.close();
            }
        }
        finally {
            dao.database.endTransaction();
        }
        return list;
    }

    /**
     * Releasing here rather than in call keeps the query valid for each later recomputation.
     */
    public final void finalize() {
        this.query.release();
    }
}
