/*
 * Gives Room the insert statement for game_record_info and binds the nine fields of one
 * GameRecordInfo to its placeholders; indices 1 to 9 follow the order of the column list.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.GameRecordInfo;

public final class GameRecordInsertAdapter
    extends EntityInsertionAdapter<GameRecordInfo> {

    public GameRecordInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns the id; OR IGNORE skips
        // a row whose id already exists, so inserting id 5 when 5 is present leaves the stored row
        // unchanged.
        return "INSERT OR IGNORE INTO `game_record_info` (`id`,`stage`,`game_data`,`add_line_remain`,`score`,`game_type`,`time`,`game_type_info`,`finished`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GameRecordInfo info) {
        statement.bindLong(1, info.id);
        statement.bindLong(2, info.stage);

        if (info.gameData == null)
            statement.bindNull(3);
        else
            statement.bindString(3, info.gameData);

        statement.bindLong(4, info.addLineRemain);
        statement.bindLong(5, info.score);
        statement.bindLong(6, info.gameType);
        statement.bindLong(7, info.time);

        if (info.gameTypeInfo == null)
            statement.bindNull(8);
        else
            statement.bindString(8, info.gameTypeInfo);

        // Booleans are stored as 1 or 0, which matches the nonzero test in GameRecordDaoImpl.
        statement.bindLong(9, info.finished ? 1 : 0);
    }
}
