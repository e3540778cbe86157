/*
 * Reads and writes iab_info rows as IabInfo objects through one RoomDatabase. getAllInfo reads all
 * rows at once, getAllInfoLive hands repeated reads to IabInfoQueryCallable, insert writes with
 * insert-or-replace, and clearAll and deleteBySku run shared delete statements built in the
 * constructor. Each delete borrows its statement with acquire and gives it back with release after
 * the transaction ends, so the same compiled statement is reused across calls.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;

public final class IabInfoDaoImpl
    implements IabInfoDao {

    /**
     * Blocking read of every row in no stated order; the row mapping mirrors
     * IabInfoQueryCallable.call, and an empty table gives an empty list.
     */
    public final ArrayList getAllInfo() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM iab_info", 0);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            final Cursor query = DBUtil.query(database, acquire, false, null);

            try {
                final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "sku_id");
                final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "purchase_token");
                final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "auto_renewing");
                final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "purchase_state");
                ArrayList list2 = new ArrayList(query.getCount());

                while (query.moveToNext()) {
                    String s;

                    // sku_id and purchase_token may be NULL; a NULL is passed to IabInfo as null.
                    if (query.isNull(columnIndexOrThrow))
                        s = null;
                    else
                        s = query.getString(columnIndexOrThrow);

                    String string;
                    if (query.isNull(columnIndexOrThrow2))
                        string = null;
                    else
                        string = query.getString(columnIndexOrThrow2);

                    final int i = query.getInt(columnIndexOrThrow3);
                    final int j = query.getInt(columnIndexOrThrow4);

                    list2.add(
                        new IabInfo(s, string, i, j));
                }

                database.setTransactionSuccessful();
                return list2;
            }
            finally {
                query.close();
                // The one-shot query goes back to Room's pool whether the read succeeded or threw.
                acquire.release();
            }
        }
        finally {
            database.endTransaction();
        }
    }

    public final void clearAll() {
        database.assertNotSuspendingTransaction();
        // The shared statement is borrowed before the transaction and given back in the finally
        // block, so a delete that throws still releases it for the next call.
        final SupportSQLiteStatement acquire = deleteAllStatement.acquire();
        database.beginTransaction();

        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            deleteAllStatement.release(acquire);
        }
    }

    /**
     * Returns how many rows executeUpdateDelete removed: 0 if no row had skuId, otherwise the
     * number of matching rows.
     */
    public final int deleteBySku(String skuId) {
        database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement acquire = deleteBySkuStatement.acquire();
        acquire.bindString(1, skuId);

        database.beginTransaction();

        int value;
        try {
            value = acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            // Released even when the delete throws; value is returned only when the delete
            // succeeded.
            deleteBySkuStatement.release(acquire);
        }

        return value;
    }

    /**
     * Inserts one row in its own transaction, replacing the row of the same sku_id.
     */
    public final void insert(final IabInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            __insertionAdapterOfIabInfo.insert(info);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Every row, read again whenever iab_info changes.
     */
    public final LiveData<ArrayList> getAllInfoLive() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM iab_info", 0);
        // Ownership of acquire passes to IabInfoQueryCallable, which runs it again on each
        // invalidation of iab_info and releases it when the callable is collected.
        return database.getInvalidationTracker().createLiveData(new String[] { "iab_info" }, true, new IabInfoQueryCallable(this, acquire));
    }

    public final RoomDatabase database;
    public final IabInfoInsertAdapter __insertionAdapterOfIabInfo;
    /**
     * Kept as fields so clearAll and deleteBySku each reuse one compiled statement across calls.
     */
    public final ClearIabInfoStatement deleteAllStatement;
    public final DeleteIabInfoBySkuStatement deleteBySkuStatement;
    
    public IabInfoDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfIabInfo = new IabInfoInsertAdapter(__db);
        this.deleteAllStatement = new ClearIabInfoStatement(__db);
        this.deleteBySkuStatement = new DeleteIabInfoBySkuStatement(__db);
    }
}
