/*
 * Defines the local schema in one table map and derives the rest from it: the CREATE statements,
 * the table name list, the identity hash Room checks on open, and the expected TableInfo used for
 * validation. LocalDatabase_Impl calls createAllTables, dropAllTables and findMismatch from its
 * RoomOpenHelper delegate and passes it VERSION and IDENTITY_HASH. A change to any column name,
 * type, nullability, key or table order therefore also changes the hash. resetCaches rebuilds only
 * the cache tables and leaves the rest in place.
 */
package com.app.tgtg.gateway.local

import androidx.room.util.TableInfo
import app.db.orders.OrderDaoImpl
import androidx.sqlite.db.SupportSQLiteDatabase
import java.security.MessageDigest

object LocalSchema {
    /**
     * Schema version given to the RoomOpenHelper delegate; a database stored under another number
     * goes through the configuration's migration handling.
     */
    const val VERSION = 29

    /** Cached server data: rebuilt empty by every migration, refilled from the server. */
    val CACHE_TABLES = listOf("items", "brief_orders", "orders")

    /**
     * linkedMapOf keeps insertion order, which sets creation order, hash input order, validation
     * order and the order of TABLE_NAMES.
     */
    private val TABLES = linkedMapOf(
        "biodata" to listOf(
            Column("id", "TEXT", true, 1),
            Column("secret", "TEXT", false, 0)
        ),
        "favorites" to listOf(
            Column("itemId", "TEXT", true, 1),
            Column("isFavorite", "INTEGER", true, 0)
        ),
        "items" to listOf(
            Column("itemId", "TEXT", true, 1),
            Column("json", "TEXT", true, 0),
            Column("updatedAtUtc", "INTEGER", true, 0)
        ),
        "brief_orders" to listOf(
            Column("orderId", "TEXT", true, 1),
            Column("userId", "TEXT", false, 0),
            Column("orderState", "TEXT", false, 0),
            Column("orderType", "TEXT", false, 0),
            Column("lastUpdatedAtUtc", "TEXT", false, 0),
            Column("changeState", "TEXT", false, 0),
            Column("isRateable", "INTEGER", false, 0),
            Column("overallRating", "INTEGER", false, 0),
            Column("storeId", "TEXT", false, 0),
            Column("storeDisplayName", "TEXT", false, 0),
            Column("itemId", "TEXT", false, 0),
            Column("itemName", "TEXT", false, 0),
            Column("briefPaymentState", "TEXT", false, 0),
            Column("cancellingUserType", "TEXT", false, 0),
            Column("cancelledOrRefundedAtUtc", "TEXT", false, 0),
            Column("expectedBankProcessingDays", "INTEGER", false, 0),
            Column("intervalStart", "TEXT", false, 0),
            Column("intervalEnd", "TEXT", false, 0)
        ),
        // The full orders of the order history; OrderDaoImpl.COLUMNS names them.
        "orders" to OrderDaoImpl.COLUMNS.map { name ->
            val type = when (name) {
                "latitude", "longitude" -> "REAL"
                in ORDER_NUMBER_COLUMNS -> "INTEGER"
                else -> "TEXT"
            }
            // Only orderId is NOT NULL and the key. For example, "quantity" becomes INTEGER
            // nullable with key position 0, and "latitude" becomes REAL.
            Column(name, type, name == "orderId", if (name == "orderId") 1 else 0)
        }
    )

    /**
     * A getter rather than a stored value: TABLES is initialized first and reads this set, so a
     * backing field would still be null then. The getter builds a fresh set on each read.
     */
    private val ORDER_NUMBER_COLUMNS get() = setOf(
        "canUserSupplyPackaging", "isRated", "canBeRated", "quantity", "overallRating", "isBuffet",
        "canShowBestBeforeExplainer", "pickupWindowChanged", "expectedBankDays", "isSupportAvailable",
        "isExcludedFromExpenseRating", "needsSync", "hasCollectionTimeChanged", "hasCollectionStateChanged", "decimals",
        "minorUnits", "total_price_decimals", "total_price_minorUnits", "additional_order_details_pickupDocumentHasBeenGenerated"
    )

    /**
     * Array form for the InvalidationTracker vararg and the loop in clearAllTables.
     */
    val TABLE_NAMES: Array<String> = TABLES.keys.toTypedArray()

    /** Changes whenever a table definition changes, like the hash Room stores. */
    val IDENTITY_HASH: String = MessageDigest.getInstance("MD5")
        .digest(TABLES.keys.joinToString(";") { createSql(it) }.toByteArray())
        .joinToString("") { "%02x".format(it) }

    /**
     * getValue throws NoSuchElementException for a table not in TABLES. For "favorites" the result
     * is CREATE TABLE IF NOT EXISTS `favorites` (`itemId` TEXT NOT NULL, `isFavorite` INTEGER NOT
     * NULL, PRIMARY KEY(`itemId`)).
     */
    fun createSql(table: String): String {
        val columns = TABLES.getValue(table)
        val definitions = columns.map { column ->
            "`${column.name}` ${column.type}" + if (column.notNull) " NOT NULL" else ""
        }
        // Key columns are those with a position above 0, ordered by that position, so a composite
        // key lists its columns in the declared order.
        val primaryKey = columns.filter { it.primaryKeyPosition > 0 }.sortedBy { it.primaryKeyPosition }
            .joinToString(", ") { "`${it.name}`" }
        return "CREATE TABLE IF NOT EXISTS `$table` (${definitions.joinToString(", ")}, PRIMARY KEY($primaryKey))"
    }

    fun createAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES.keys) {
            db.execSQL(createSql(table))
        }
    }

    fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES.keys) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    /** Drops the cache tables and creates every missing table; user data stays. */
    fun resetCaches(db: SupportSQLiteDatabase) {
        // Dropping comes first because createAllTables uses IF NOT EXISTS and would otherwise
        // leave a cache table in its old shape.
        for (table in CACHE_TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
        createAllTables(db)
    }

    /** Null when every table matches its definition, otherwise what differs. */
    fun findMismatch(db: SupportSQLiteDatabase): String? {
        // Tables are checked in map order, and only the first difference is reported.
        for ((table, columns) in TABLES) {
            val expected = TableInfo(
                table,
                columns.associate {
                    // Expected columns carry no default value and no foreign keys or indices, so a
                    // stored table with any of these does not match.
                    it.name to TableInfo.Column(it.name, it.type, it.notNull, it.primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)
                },
                HashSet(),
                HashSet()
            )
            val found = TableInfo.read(db, table)
            if (expected != found) {
                return "$table(com.app.tgtg.gateway.local).\n Expected:\n$expected\n Found:\n$found"
            }
        }
        return null
    }

    /**
     * primaryKeyPosition is 1-based; 0 means the column is not part of the key.
     */
    private class Column(val name: String, val type: String, val notNull: Boolean, val primaryKeyPosition: Int)
}
