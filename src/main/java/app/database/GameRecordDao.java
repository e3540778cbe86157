package app.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import com.norsalix.art.database.entity.GameRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over game_record_info; GameRecordDaoImpl implements it.
 */
@Dao
public interface GameRecordDao {
    /**
     * All rows, newest first by time.
     */
    ArrayList<GameRecordInfo> getRecords();

    /**
     * Rows of one game_type, newest first, re-read whenever the table changes.
     */
    LiveData<List<GameRecordInfo>> getRecords(int type);

    /**
     * Stores a row; a row whose id is taken is skipped.
     */
    void insert(GameRecordInfo info);
}
