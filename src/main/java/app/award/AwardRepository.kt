package app.award

import android.app.Activity
import androidx.lifecycle.LiveData
import com.grid.event.database.MyAppDataBase
import com.grid.event.database.entity.EventAwardInfo

/**
 * The won event jigsaws stored in event.db. The LiveData re-reads the table whenever a row is
 * written, newest award first.
 */
class AwardRepository {

    companion object {
        val instance: AwardRepository = AwardRepository()

        /**
         * Held around every read of the award table.
         */
        val lock = Any()
    }

    private var awards: LiveData<List<EventAwardInfo>>? = null

    fun awardLiveData(activity: Activity): LiveData<List<EventAwardInfo>> {
        awards?.let { return it }
        val db = MyAppDataBase.holder.getDatabase(activity)
        val liveData = db.invalidationTracker.createLiveData(arrayOf("event_award_info"), false) {
            synchronized(lock) { db.appDao().getAllAwards() }
        }
        awards = liveData
        return liveData
    }

    fun getAwards(activity: Activity): LiveData<List<EventAwardInfo>> = awardLiveData(activity)
}
