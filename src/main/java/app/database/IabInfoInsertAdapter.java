/*
 * Gives Room the insert-or-replace statement for iab_info and binds the four fields of one IabInfo
 * at indices 1 to 4, in column order.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.IabInfo;

public final class IabInfoInsertAdapter
    extends EntityInsertionAdapter<IabInfo> {

    public IabInfoInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // When the new row conflicts with an existing row's key, OR REPLACE deletes that row
        // before inserting, so the newer values win.
        return "INSERT OR REPLACE INTO `iab_info` (`sku_id`,`purchase_token`,`auto_renewing`,`purchase_state`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, IabInfo info) {
        // Null strings have to go through bindNull, so each text field is checked before binding.
        if (info.skuId == null)
            statement.bindNull(1);
        else
            statement.bindString(1, info.skuId);

        if (info.purchaseToken == null)
            statement.bindNull(2);
        else
            statement.bindString(2, info.purchaseToken);

        statement.bindLong(3, info.autoRenewing);
        statement.bindLong(4, info.purchaseState);
    }
}
