package contest

import app.database.GameRecordDao
import com.norsalix.art.database.MyAppDataBase

/**
 * Where the record loaders read the stored games: records is the game_record_info DAO of the app
 * database.
 */
object ContestRepository {
    @JvmField
    val records: GameRecordDao = MyAppDataBase.instance.gameRecordDao()
}
