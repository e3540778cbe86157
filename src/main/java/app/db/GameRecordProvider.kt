package app.db

import app.database.GameRecordDao
import com.norsalix.art.database.MyAppDataBase

/**
 * Hands out the game_record_info DAO of the app database; its LiveData queries run off the main
 * thread.
 */
class GameRecordProvider private constructor() {

    fun getGameRecordDaoAsync(): GameRecordDao = MyAppDataBase.instance.gameRecordDao()

    companion object {
        private val provider = GameRecordProvider()

        @JvmStatic
        fun getInstance(): GameRecordProvider = provider
    }
}
