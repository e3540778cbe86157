/*
 * Reusable Room statement that deletes every row of iab_info; IabInfoDaoImpl.clearAll acquires it,
 * runs it and releases it.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearIabInfoStatement
    extends SharedSQLiteStatement {

    public ClearIabInfoStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM iab_info";
    }
}
