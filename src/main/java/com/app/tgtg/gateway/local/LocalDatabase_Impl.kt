/*
 * Builds the SQLite open helper for LocalDatabase and hands out its DAOs. createOpenHelper wires a
 * RoomOpenHelper delegate to LocalSchema for creating, dropping and validating tables, keyed by
 * LocalSchema.VERSION and IDENTITY_HASH. Its onOpen stores the database and starts invalidation
 * tracking before user callbacks run. Each DAO accessor creates its DAO once and reuses it.
 * clearAllTables empties every schema table in one transaction, then compacts the file.
 */
package com.app.tgtg.gateway.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.orders.BiodataQueries
import app.db.orders.BriefOrderDao
import app.db.orders.OrderDaoImpl

/** The implementation Room's annotation processor would generate for [LocalDatabase]. */
class LocalDatabase_Impl : LocalDatabase() {
    /**
     * The DAO fields are volatile so the unlocked first read in each accessor below sees an
     * instance fully published by another thread.
     */
    @Volatile
    private var itemDao: ItemDao? = null

    @Volatile
    private var favoriteDao: FavoriteDao? = null

    @Volatile
    private var briefOrderDao: BriefOrderDao? = null

    @Volatile
    private var orderDao: OrderDaoImpl? = null

    @Volatile
    private var biodataQueries: BiodataQueries? = null

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(LocalSchema.VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                LocalSchema.createAllTables(db)
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                LocalSchema.dropAllTables(db)
                // After the tables are dropped, registered callbacks learn the data was destroyed.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set before tracker setup and callbacks so both work against the
                // opened database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val mismatch = LocalSchema.findMismatch(db)
                // Validation passes only when no table differs; otherwise the mismatch text
                // becomes the error message.
                return RoomOpenHelper.ValidationResult(mismatch == null, mismatch)
            }
        }
        // The same hash serves as identity and legacy hash, so a stored hash matching neither
        // makes RoomOpenHelper reject the database on open.
        val callback = RoomOpenHelper(configuration, delegate, LocalSchema.IDENTITY_HASH, LocalSchema.IDENTITY_HASH)
        val helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(callback)
            .build()
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration)
    }

    /**
     * No shadow tables or views; every table in LocalSchema.TABLE_NAMES is tracked for change
     * notifications.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), *LocalSchema.TABLE_NAMES)

    override fun clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // Started inside try so endTransaction in finally always pairs with it; the deletes
            // commit together or not at all.
            beginTransaction()
            for (table in LocalSchema.TABLE_NAMES) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The WAL checkpoint writes the deletions back into the main file before VACUUM; the
            // cursor is closed at once since only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Double-checked creation: the unlocked read serves later calls, and the second read inside
     * the lock stops two racing threads from building two DAOs. Every accessor locks on the
     * database itself.
     */
    override fun itemDao(): ItemDao = itemDao ?: synchronized(this) {
        itemDao ?: ItemDao(this).also { itemDao = it }
    }

    override fun favoriteDao(): FavoriteDao = favoriteDao ?: synchronized(this) {
        favoriteDao ?: FavoriteDao(this).also { favoriteDao = it }
    }

    override fun briefOrderDao(): BriefOrderDao = briefOrderDao ?: synchronized(this) {
        briefOrderDao ?: BriefOrderDao(this).also { briefOrderDao = it }
    }

    override fun orderDao(): OrderDaoImpl = orderDao ?: synchronized(this) {
        orderDao ?: OrderDaoImpl(this).also { orderDao = it }
    }

    override fun biodataQueries(): BiodataQueries = biodataQueries ?: synchronized(this) {
        biodataQueries ?: BiodataQueries(this).also { biodataQueries = it }
    }
}
