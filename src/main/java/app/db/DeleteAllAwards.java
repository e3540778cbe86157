/*
 * Reusable Room statement that deletes every row of the award table when acquired and executed.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllAwards extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM event_award_info";
    }
    public DeleteAllAwards(RoomDatabase database) {
        super(database);
     }
}
