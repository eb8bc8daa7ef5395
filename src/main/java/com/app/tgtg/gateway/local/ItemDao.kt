package com.app.tgtg.gateway.local

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/** Access to the "items" cache table: each item as its JSON. Like Room DAOs, call it off the main thread. */
class ItemDao(val database: RoomDatabase) {

    fun insert(item: CachedItem) {
        database.runInTransaction(Runnable {
            database.compileStatement("INSERT OR REPLACE INTO `items` (`itemId`,`json`,`updatedAtUtc`) VALUES (?,?,?)").use { statement ->
                statement.bindString(1, item.itemId)
                statement.bindString(2, item.json)
                statement.bindLong(3, item.updatedAtUtc)
                statement.executeInsert()
            }
        })
    }

    fun getItem(itemId: String): CachedItem? {
        val query = SimpleSQLiteQuery(
            "SELECT `itemId`, `json`, `updatedAtUtc` FROM `items` WHERE `itemId` = ?",
            arrayOf<Any?>(itemId)
        )
        database.query(query).use { cursor ->
            if (!cursor.moveToFirst()) return null
            return CachedItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2))
        }
    }

    fun deleteAll() {
        database.runInTransaction(Runnable {
            database.compileStatement("DELETE FROM `items`").use { statement ->
                statement.executeUpdateDelete()
            }
        })
    }
}

/** A row of the "items" table; [updatedAtUtc] is epoch milliseconds. */
data class CachedItem(val itemId: String, val json: String, val updatedAtUtc: Long)
