/*
 * Reusable Room statement that deletes iab_info rows whose sku_id equals the value bound at index
 * 1, as deleteBySku does.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteIabInfoBySkuStatement
    extends SharedSQLiteStatement {

    public DeleteIabInfoBySkuStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM iab_info WHERE sku_id = ?";
    }
}
