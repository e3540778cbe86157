/*
 * Binds an EventAwardInfo into Room's prepared insert for the award table, mapping its three
 * string fields and award time to the four placeholders in column order.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.grid.event.database.entity.EventAwardInfo;

public final class EventAwardInsertion extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        EventAwardInfo info = (EventAwardInfo) obj;
        String eventIdAndIndex2 = info.eventIdJigsawPosition;
        // Placeholders are 1-based; each null string is bound with bindNull so the column stores
        // SQL NULL instead of failing.
        if (eventIdAndIndex2 == null) {
         statement.bindNull(1);
        } else {
         statement.bindString(1, eventIdAndIndex2);
        }
        String title = info.title;
        if (title == null) {
         statement.bindNull(2);
        } else {
         statement.bindString(2, title);
        }
        String imageUrl2 = info.getImgUrl();
        if (imageUrl2 == null) {
         statement.bindNull(3);
        } else {
         statement.bindString(3, imageUrl2);
        }
        statement.bindLong(4, info.awardTime);
    }
    @Override
    public final String createQuery() {
        // OR IGNORE turns a conflicting insert, such as a duplicate key, into a silent no-op
        // rather than an exception.
        return "INSERT OR IGNORE INTO `event_award_info` (`event_id_jigsaw_position`,`title`,`image_url`,`award_time`) VALUES (?,?,?,?)";
    }
    public EventAwardInsertion(RoomDatabase database) {
        super(database);
     }
}
