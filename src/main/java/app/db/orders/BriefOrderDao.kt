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
 * Access to the "brief_orders" cache table; OrderQueryCallable maps its rows. Like Room DAOs,
 * call it off the main thread. Enums are stored by name.
 */
class BriefOrderDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val converter = OrderConverters()

    /** The cached orders of [userId], read by the generated OrderQueryCallable. */
    @Suppress("UNCHECKED_CAST")
    fun getOrders(userId: String): List<BriefOrder> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `brief_orders` WHERE `userId` = ?", 1)
        query.bindString(1, userId)
        return OrderQueryCallable(this, query, 0).call() as List<BriefOrder>
    }

    /** Replaces the cached orders of [userId] with [orders]; orders without an id are skipped. */
    fun replaceOrders(userId: String, orders: List<BriefOrder>) {
        database.runInTransaction(Runnable {
            database.compileStatement("DELETE FROM `brief_orders` WHERE `userId` = ?").use { statement ->
                statement.bindString(1, userId)
                statement.executeUpdateDelete()
            }
            database.compileStatement(INSERT).use { statement ->
                for (order in orders) {
                    val orderId = order.orderId ?: continue
                    statement.clearBindings()
                    statement.bindString(1, orderId)
                    statement.bindString(2, userId)
                    statement.bindText(3, order.orderState?.name)
                    statement.bindText(4, order.orderType?.name)
                    statement.bindText(5, order.lastUpdatedAtUtc)
                    statement.bindText(6, order.changeState?.name)
                    statement.bindNumber(7, order.briefRatingInfo?.isRateable?.let { if (it) 1L else 0L })
                    statement.bindNumber(8, order.briefRatingInfo?.overallRating?.toLong())
                    statement.bindText(9, order.briefStoreInfo?.storeId)
                    statement.bindText(10, order.briefStoreInfo?.storeDisplayName)
                    statement.bindText(11, order.briefItemInfo?.itemId)
                    statement.bindText(12, order.briefItemInfo?.itemName)
                    statement.bindText(13, order.briefRefundOrCancelInfo?.briefPaymentState?.name)
                    statement.bindText(14, order.briefRefundOrCancelInfo?.cancellingUserType?.name)
                    statement.bindText(15, order.briefRefundOrCancelInfo?.cancelledOrRefundedAtUtc)
                    statement.bindNumber(16, order.briefRefundOrCancelInfo?.expectedBankProcessingDays?.toLong())
                    statement.bindText(17, order.pickupInterval?.intervalStart)
                    statement.bindText(18, order.pickupInterval?.intervalEnd)
                    statement.executeInsert()
                }
            }
        })
    }

    private fun SupportSQLiteStatement.bindText(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindString(index, value)
    }

    private fun SupportSQLiteStatement.bindNumber(index: Int, value: Long?) {
        if (value == null) bindNull(index) else bindLong(index, value)
    }

    @Suppress("UNUSED_PARAMETER")
    companion object {
        // The enum columns as Room reads them: null stays null, an unknown name throws
        // IllegalArgumentException. The dao argument is the one whose rows are read.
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

        private const val INSERT = "INSERT OR REPLACE INTO `brief_orders` (`orderId`,`userId`,`orderState`,`orderType`," +
            "`lastUpdatedAtUtc`,`changeState`,`isRateable`,`overallRating`,`storeId`,`storeDisplayName`,`itemId`," +
            "`itemName`,`briefPaymentState`,`cancellingUserType`,`cancelledOrRefundedAtUtc`," +
            "`expectedBankProcessingDays`,`intervalStart`,`intervalEnd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
