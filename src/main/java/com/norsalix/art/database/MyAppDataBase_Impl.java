/*
 * Backs MyAppDataBase with one SQLite open helper: createOpenHelper wraps a version-2
 * RoomOpenHelper.Delegate whose methods create, drop, check and open the game_record_info and
 * iab_info tables, then returns the helper built by the configured factory. The invalidation
 * tracker watches the same two tables, so the table list in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables has to stay in step. Each DAO is
 * built on its first request and then shared.
 */
package com.norsalix.art.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.GameRecordDao;
import app.database.GameRecordDaoImpl;
import app.database.IabInfoDao;
import app.database.IabInfoDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of MyAppDataBase that Room's annotation processor would generate; the build
 * runs no processor, so it is written here. Room.databaseBuilder finds it by its name. It creates
 * the game_record_info and iab_info tables of version 2, checks their shape after a migration and
 * hands out the hand-written DAOs.
 */
public final class MyAppDataBase_Impl extends MyAppDataBase {
    /**
     * Written into room_master_table when the tables are created, and passed as both the identity
     * and the legacy hash. RoomOpenHelper compares the stored value with this one on open, and a
     * mismatch makes Room refuse the file with an exception.
     */
    private static final String IDENTITY_HASH = "193ebeeaffafc16fb05ac6e41ceea4ae";

    /**
     * Volatile so the unlocked read in gameRecordDao sees a fully built instance published by
     * another thread.
     */
    private volatile GameRecordDao gameRecordDao;

    private volatile IabInfoDao iabInfoDao;

    /**
     * Room calls this while the database is being set up; the returned helper drives the delegate
     * callbacks below on first access to the file.
     */
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 2 is the schema version; a file at a lower version goes through migrations, and
        // after a migration onValidateSchema decides whether it may be used.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            // IF NOT EXISTS leaves any table already present untouched, so this is harmless to run
            // against a partly built file.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // AUTOINCREMENT stops SQLite from handing out the id of a deleted row again, so a
                // new record never takes an old record's id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `game_record_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stage` INTEGER NOT NULL, `game_data` TEXT NOT NULL, `add_line_remain` INTEGER NOT NULL, `score` INTEGER NOT NULL, `game_type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `game_type_info` TEXT NOT NULL, `finished` INTEGER NOT NULL)");
                // sku_id is the whole primary key, so the table holds at most one row per sku_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `iab_info` (`sku_id` TEXT NOT NULL, `purchase_token` TEXT NOT NULL, `auto_renewing` INTEGER NOT NULL, `purchase_state` INTEGER NOT NULL, PRIMARY KEY(`sku_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed key 42 makes INSERT OR REPLACE overwrite one row rather than add rows,
                // which also refreshes the hash after dropAllTables, because that method leaves
                // room_master_table in place.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `game_record_info`");
                db.execSQL("DROP TABLE IF EXISTS `iab_info`");
                // mCallbacks holds the callbacks added on the database builder and is null when
                // none were added.
                final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs only for a newly created file, after createAllTables, so callbacks can seed
            // rows.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase and the tracker are set before the user onOpen callbacks run, so
                // queries or observers used inside those callbacks already have a connection and a
                // working tracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Left empty: createInvalidationTracker declares no FTS shadow tables, so there are no
            // triggers to rebuild after a migration.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Capacity 9 matches the nine columns. In each Column, true means NOT NULL and the
                // number is the primary-key position: 1 for id, 0 for every other column.
                final HashMap<String, TableInfo.Column> recordColumns = new HashMap<String, TableInfo.Column>(9);
                recordColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                recordColumns.put("stage", new TableInfo.Column("stage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordColumns.put("game_data", new TableInfo.Column("game_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordColumns.put("add_line_remain", new TableInfo.Column("add_line_remain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordColumns.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordColumns.put("game_type", new TableInfo.Column("game_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordColumns.put("game_type_info", new TableInfo.Column("game_type_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                recordColumns.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo recordInfo = new TableInfo("game_record_info", recordColumns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo recordExisting = TableInfo.read(db, "game_record_info");
                // TableInfo.equals compares columns, foreign keys and indices. If a migration left
                // score nullable, for example, the notNull flags differ and this returns false
                // with both descriptions, and Room then stops the open instead of using the file.
                if (!recordInfo.equals(recordExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "game_record_info(com.norsalix.art.database.entity.GameRecordInfo).\n"
                            + " Expected:\n" + recordInfo + "\n Found:\n" + recordExisting);
                }
                final HashMap<String, TableInfo.Column> iabColumns = new HashMap<String, TableInfo.Column>(4);
                iabColumns.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                iabColumns.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                iabColumns.put("auto_renewing", new TableInfo.Column("auto_renewing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                iabColumns.put("purchase_state", new TableInfo.Column("purchase_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo iabInfo = new TableInfo("iab_info", iabColumns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo iabExisting = TableInfo.read(db, "iab_info");
                if (!iabInfo.equals(iabExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "iab_info(com.norsalix.art.database.entity.IabInfo).\n"
                            + " Expected:\n" + iabInfo + "\n Found:\n" + iabExisting);
                }
                // Both tables match what createAllTables would build.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The database file name comes from the builder; with a null name the helper opens an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Both maps are empty because neither table is an FTS table and there are no views.
        // Observers of either named table are notified after Room writes touch it.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "game_record_info", "iab_info");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables end up empty or neither
            // changes.
            super.beginTransaction();
            db.execSQL("DELETE FROM `game_record_info`");
            db.execSQL("DELETE FROM `iab_info`");
            super.setTransactionSuccessful();
        } finally {
            // If a delete threw, setTransactionSuccessful was never reached and this rolls the
            // transaction back.
            super.endTransaction();
            // The FULL checkpoint copies the write-ahead log into the main file so VACUUM can
            // shrink it. The cursor is closed at once because only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction; a caller that had its own transaction open
            // is still inside it here, so the step is skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list because neither needs a type converter, so Room has
        // nothing to check against converters passed to the builder.
        final HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<Class<?>, List<Class<?>>>();
        typeConverters.put(GameRecordDao.class, new ArrayList<Class<?>>());
        typeConverters.put(IabInfoDao.class, new ArrayList<Class<?>>());
        return typeConverters;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist, so any move from an older version must come from
        // Migration objects given to the builder or from destructive fallback.
        return new ArrayList<Migration>();
    }

    /**
     * Double-checked locking: the fast path skips the lock, and the second null check inside it
     * keeps two racing threads from both building a GameRecordDaoImpl. iabInfoDao locks the same
     * monitor.
     */
    @Override
    public GameRecordDao gameRecordDao() {
        if (gameRecordDao != null) {
            return gameRecordDao;
        }
        synchronized (this) {
            if (gameRecordDao == null) {
                gameRecordDao = new GameRecordDaoImpl(this);
            }
            return gameRecordDao;
        }
    }

    @Override
    public IabInfoDao iabInfoDao() {
        if (iabInfoDao != null) {
            return iabInfoDao;
        }
        synchronized (this) {
            if (iabInfoDao == null) {
                iabInfoDao = new IabInfoDaoImpl(this);
            }
            return iabInfoDao;
        }
    }
}
