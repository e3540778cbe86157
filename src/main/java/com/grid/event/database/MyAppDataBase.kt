/*
 * Declares the Room database for the event_award_info table and hands out one shared instance
 * through DatabaseHolder. The first getDatabase call builds event.db from the application context
 * and stores it in the companion's volatile field, and later calls reuse it. A schema version
 * change drops and recreates tables because of fallbackToDestructiveMigration.
 */
package com.grid.event.database

import android.app.Activity
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.AppDao
import app.network.AppHelpers
import com.grid.event.database.entity.EventAwardInfo

@Database(entities = [EventAwardInfo::class], version = 1, exportSchema = false)
@TypeConverters(AppHelpers::class)
abstract class MyAppDataBase: RoomDatabase() {
    abstract fun appDao(): AppDao

    companion object {
        @Volatile
        private var instance: MyAppDataBase? = null

        val holder: DatabaseHolder = DatabaseHolder()

        // Defined but not registered with the builder
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }
    }

    class DatabaseHolder {
        fun getDatabase(context: Activity): MyAppDataBase {
            // The unlocked read handles the usual case, and the second check inside the lock stops
            // two threads that both saw null from building two databases.
            return instance ?: synchronized(this) {
                instance?.let { return it }
                val db = Room.databaseBuilder(context.applicationContext, MyAppDataBase::class.java, "event.db")
                    .addMigrations()
                    .fallbackToDestructiveMigration()
                    .build()

                val myAppDataBase = db
                instance = myAppDataBase
                myAppDataBase
            }
        }
    }
}
