package app.db

import androidx.room.Dao
import com.grid.event.database.entity.EventAwardInfo

/**
 * Room DAO of the event awards in event.db.
 */
@Dao
interface AppDao {
    /**
     * Every stored award, newest first.
     */
    fun getAllAwards(): List<EventAwardInfo>

    /**
     * Stores an award; one already stored under the same key is kept as it is.
     */
    fun insertAward(award: EventAwardInfo)
}
