/*
 * Declares the DAO accessors of the local database. LocalDatabase_Impl creates each DAO on first
 * use, keeps it, and binds every one to this same RoomDatabase.
 */
package com.app.tgtg.gateway.local

import app.db.orders.BiodataQueries
import app.db.orders.BriefOrderDao
import app.db.orders.OrderDaoImpl
import androidx.room.RoomDatabase

/** The app's local database "receiptdb"; Room instantiates [LocalDatabase_Impl]. */
abstract class LocalDatabase : RoomDatabase() {
    abstract fun itemDao(): ItemDao

    abstract fun favoriteDao(): FavoriteDao

    abstract fun briefOrderDao(): BriefOrderDao

    abstract fun orderDao(): OrderDaoImpl

    abstract fun biodataQueries(): BiodataQueries
}
