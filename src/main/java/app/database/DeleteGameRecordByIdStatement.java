/*
 * Reusable Room statement that deletes the game_record_info row whose id equals the one argument
 * bound at index 1.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteGameRecordByIdStatement
    extends SharedSQLiteStatement {

    public DeleteGameRecordByIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM game_record_info WHERE id = ?";
    }
}
