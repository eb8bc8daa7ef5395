package com.app.tgtg.gateway.local

import androidx.room.RoomDatabase

/** Access to the "favorites" table. Like Room DAOs, call it off the main thread. */
class FavoriteDao(val database: RoomDatabase) {

    fun deleteAll() {
        database.runInTransaction(Runnable {
            database.compileStatement("DELETE FROM `favorites`").use { statement ->
                statement.executeUpdateDelete()
            }
        })
    }
}
