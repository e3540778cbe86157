/*
 * Reusable Room statement that deletes game_record_info rows matching both bound values: game_type
 * at index 1 and game_type_info at index 2.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteGameRecordsByTypeStatement
    extends SharedSQLiteStatement {

    public DeleteGameRecordsByTypeStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM game_record_info WHERE game_type = ? AND game_type_info = ?";
    }
}
