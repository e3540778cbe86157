/*
 * Room database holding the game_record_info and iab_info tables at schema version 2, reached only
 * through the lazily built singleton in the companion object. The instance getter builds the
 * database once, from the first context it can find. The 1→2 migration adds four columns to
 * game_record_info and seeds one record from values kept in preferences. On-disk versions with no
 * migration path are rebuilt empty instead.
 */
package com.norsalix.art.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.GameRecordDao
import app.database.IabInfoDao
import app.context.AppContext
import app.util.DebugState
import com.norsalix.art.NumberPuzzleApplication
import com.norsalix.art.database.entity.GameRecordInfo
import com.norsalix.art.database.entity.IabInfo
import kotlin.runtime.AppContextHolder
import app.push.PuzzleUtil

@Database(
    entities = [GameRecordInfo::class, IabInfo::class],
    version = 2,
    exportSchema = false
)
@TypeConverters(value = [DebugState::class])
abstract class MyAppDataBase : RoomDatabase() {

    /** The game_record_info DAO. */
    abstract fun gameRecordDao(): GameRecordDao

    /** The iab_info DAO of owned purchases. */
    abstract fun iabInfoDao(): IabInfoDao

    companion object {
        @Volatile
        private var INSTANCE: MyAppDataBase? = null

        /**
         * Existing version-1 rows are kept. Each new column is NOT NULL with a default, because
         * SQLite accepts ADD COLUMN ... NOT NULL only with a non-null default. The default also
         * fills the column in rows that already exist.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE game_record_info ADD COLUMN game_data TEXT DEFAULT \"\" NOT NULL")
                database.execSQL("ALTER TABLE game_record_info ADD COLUMN add_line_remain INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE game_record_info ADD COLUMN game_type_info TEXT DEFAULT \"\" NOT NULL")
                database.execSQL("ALTER TABLE game_record_info ADD COLUMN finished INTEGER DEFAULT 0 NOT NULL")

                val defaultRecord = ContentValues(1).apply {
                    // The fallbacks of stage 1, add_line_remain 4 and score 0 match the
                    // GameRecordInfo constructor defaults.
                    put("stage", PuzzleUtil.getIntPref(AppContextHolder.context(), 1, "PREF_KEY_STAGE"))
                    put("game_data", PuzzleUtil.getStringPref(AppContextHolder.context(), "PREF_KEY_PLAYGROUND_DATA"))
                    put(
                        "add_line_remain",
                        PuzzleUtil.getIntPref(AppContextHolder.context(), 4, "PREF_KEY_ADD_REMAIN")
                    )
                    put("score", PuzzleUtil.getIntPref(AppContextHolder.context(), 0, "PREF_KEY_SCORE"))
                    put("game_type", 0)
                    put("time", System.currentTimeMillis())
                    put("game_type_info", "")
                    put("finished", false)
                }
                // With CONFLICT_REPLACE, a row that clashes on a unique key replaces the old one
                // instead of failing the migration.
                database.insert("game_record_info", SQLiteDatabase.CONFLICT_REPLACE, defaultRecord)
            }
        }

        val instance: MyAppDataBase
            get() {
                // This is double-checked locking. The first check skips the lock once the database
                // exists. The second check, inside the lock, stops two threads that both saw null
                // from building two databases.
                return INSTANCE ?: synchronized(this) {
                    // Held context first, then the app context, then the application instance
                    val context = AppContextHolder.contextRef?.get()
                        ?: AppContext.getContext()
                        ?: NumberPuzzleApplication.instance!!
                    // fallbackToDestructiveMigration drops and recreates the tables when no
                    // migration covers the on-disk version, so that data is lost.
                    INSTANCE ?: Room.databaseBuilder(context, MyAppDataBase::class.java, "number_puzzle.db")
                        .addMigrations(MIGRATION_1_2)
                        .fallbackToDestructiveMigration()
                        .build()
                        .also { INSTANCE = it }
                }
            }
    }
}
