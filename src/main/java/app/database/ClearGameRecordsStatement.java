/*
 * Reusable Room statement that deletes every row of game_record_info; it takes no arguments, so
 * nothing needs binding.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearGameRecordsStatement
    extends SharedSQLiteStatement {

    public ClearGameRecordsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM game_record_info";
    }
}
