/*
 * Reads and writes the "brief_orders" table with hand-written SQL over a RoomDatabase. A read
 * binds the user id into a RoomSQLiteQuery and hands it to OrderQueryCallable. A write goes
 * through replaceUserRows, which deletes the user's rows and inserts the new ones in one
 * transaction. Nullable fields are bound through bindText and bindNumber, so a missing value
 * becomes SQL NULL. The companion's parse functions turn the stored enum names back into enums.
 */
package app.db.orders

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.converters.OrderConverters
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.brief.BriefPaymentState
import com.app.tgtg.model.remote.brief.CancellingUserType

/**
 * The "brief_orders" cache table; call it off the main thread. Enums are stored by name.
 */
class BriefOrderDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val converter = OrderConverters()

    @Suppress("UNCHECKED_CAST")
    fun getOrders(userId: String): List<BriefOrder> {
        // The 1 is the number of bind arguments and matches the single placeholder.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `brief_orders` WHERE `userId` = ?", 1)
        query.bindString(1, userId)
        // The cast is unchecked, so the callable must produce BriefOrder elements.
        return OrderQueryCallable(this, query, 0).call() as List<BriefOrder>
    }

    /** Replaces the cached orders of [userId] with [orders]; orders without an id are skipped. */
    fun replaceOrders(userId: String, orders: List<BriefOrder>) =
        database.replaceUserRows("brief_orders", userId, INSERT, orders.filter { it.orderId != null }) { order ->
            bindString(1, order.orderId!!)
            // Indexes follow the column order of INSERT. The order id bound at index 1 cannot be
            // null because of the filter above.
            bindString(2, userId)
            bindText(3, order.orderState?.name)
            bindText(4, order.orderType?.name)
            bindText(5, order.lastUpdatedAtUtc)
            bindText(6, order.changeState?.name)
            // A Boolean is stored as 1 or 0, so true becomes 1. A missing rating info becomes
            // NULL.
            bindNumber(7, order.briefRatingInfo?.isRateable?.let { if (it) 1L else 0L })
            bindNumber(8, order.briefRatingInfo?.overallRating?.toLong())
            bindText(9, order.briefStoreInfo?.storeId)
            bindText(10, order.briefStoreInfo?.storeDisplayName)
            bindText(11, order.briefItemInfo?.itemId)
            bindText(12, order.briefItemInfo?.itemName)
            // Payment state and cancelling user type are stored by name, which the companion's
            // parse functions read back.
            bindText(13, order.briefRefundOrCancelInfo?.briefPaymentState?.name)
            bindText(14, order.briefRefundOrCancelInfo?.cancellingUserType?.name)
            bindText(15, order.briefRefundOrCancelInfo?.cancelledOrRefundedAtUtc)
            bindNumber(16, order.briefRefundOrCancelInfo?.expectedBankProcessingDays?.toLong())
            bindText(17, order.pickupInterval?.intervalStart)
            bindText(18, order.pickupInterval?.intervalEnd)
        }

    /**
     * bindString takes a non-null value, so a null has to go through bindNull.
     */
    private fun SupportSQLiteStatement.bindText(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindString(index, value)
    }

    private fun SupportSQLiteStatement.bindNumber(index: Int, value: Long?) {
        if (value == null) bindNull(index) else bindLong(index, value)
    }

    /**
     * The dao parameter of the parse functions is taken but not read.
     */
    @Suppress("UNUSED_PARAMETER")
    companion object {
        // Enum columns as Room reads them: null stays null, an unknown name throws IllegalArgumentException.
        @JvmStatic
        fun parseOrderType(dao: BriefOrderDao, value: String?): OrderType? = value?.let { OrderType.valueOf(it) }

        @JvmStatic
        fun parseChangeState(dao: BriefOrderDao, value: String?): BriefOrderChangeState? =
            value?.let { BriefOrderChangeState.valueOf(it) }

        @JvmStatic
        fun parsePaymentState(dao: BriefOrderDao, value: String?): BriefPaymentState? =
            value?.let { BriefPaymentState.valueOf(it) }

        @JvmStatic
        fun parseCancellingUserType(dao: BriefOrderDao, value: String?): CancellingUserType? =
            value?.let { CancellingUserType.valueOf(it) }

        /**
         * OR REPLACE makes a row that conflicts with an existing one replace it instead of failing
         * the insert. There are 18 columns and 18 placeholders.
         */
        private const val INSERT = "INSERT OR REPLACE INTO `brief_orders` (`orderId`,`userId`,`orderState`,`orderType`," +
            "`lastUpdatedAtUtc`,`changeState`,`isRateable`,`overallRating`,`storeId`,`storeDisplayName`,`itemId`," +
            "`itemName`,`briefPaymentState`,`cancellingUserType`,`cancelledOrRefundedAtUtc`," +
            "`expectedBankProcessingDays`,`intervalStart`,`intervalEnd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}

/**
 * In one transaction, replaces the rows of [userId] in [table] with one row per item of [items].
 */
internal fun <T> RoomDatabase.replaceUserRows(
    table: String, userId: String, insert: String, items: List<T>, bind: SupportSQLiteStatement.(T) -> Unit,
) {
    // The delete and all inserts commit together. If a bind or an insert throws, the transaction
    // rolls back and the user's old rows stay.
    runInTransaction(Runnable {
        // The table name is written into the SQL text because identifiers cannot be bound; only
        // the user id is a bind argument.
        compileStatement("DELETE FROM `$table` WHERE `userId` = ?").use { statement ->
            statement.bindString(1, userId)
            statement.executeUpdateDelete()
        }
        // One compiled statement is reused for every item.
        compileStatement(insert).use { statement ->
            for (item in items) {
                // Clearing the bindings first keeps a value from the previous item out of any
                // index that bind leaves unset.
                statement.clearBindings()
                statement.bind(item)
                statement.executeInsert()
            }
        }
    })
}
