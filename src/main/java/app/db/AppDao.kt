package app.db

import androidx.room.Dao

/**
 * Room DAO that declares no queries, so it exposes no database operations.
 */
@Dao
interface AppDao
