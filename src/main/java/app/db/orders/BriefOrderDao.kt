package app.db.orders

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.converters.OrderConverters
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.brief.BriefPaymentState
import com.app.tgtg.model.remote.brief.BriefRatingInfo
import com.app.tgtg.model.remote.brief.BriefRefundOrCancelInfo
import com.app.tgtg.model.remote.brief.BriefStoreInfo
import com.app.tgtg.model.remote.brief.CancellingUserType
import com.app.tgtg.model.remote.item.PickupInterval

/**
 * Access to the "brief_orders" cache table; OrderQueryCallable maps its rows. Like Room DAOs,
 * call it off the main thread. Enums are stored by name.
 */
class BriefOrderDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val converter = OrderConverters()

    /** The cached orders of [userId]. */
    fun getOrders(userId: String): List<BriefOrder> {
        val query = SimpleSQLiteQuery("SELECT * FROM `brief_orders` WHERE `userId` = ?", arrayOf<Any?>(userId))
        database.query(query).use { cursor ->
            val orders = ArrayList<BriefOrder>(cursor.count)
            while (cursor.moveToNext()) {
                orders.add(cursor.toBriefOrder())
            }
            return orders
        }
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

    private fun Cursor.text(column: String): String? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else getString(index)
    }

    private fun Cursor.number(column: String): Long? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else getLong(index)
    }

    private fun Cursor.toBriefOrder(): BriefOrder {
        val paymentState = parsePaymentState(this@BriefOrderDao, text("briefPaymentState"))
        val cancellingUser = parseCancellingUserType(this@BriefOrderDao, text("cancellingUserType"))
        val cancelledAt = text("cancelledOrRefundedAtUtc")
        val bankDays = number("expectedBankProcessingDays")?.toInt()
        val intervalStart = text("intervalStart")
        val intervalEnd = text("intervalEnd")
        return BriefOrder(
            userId = text("userId"),
            orderId = text("orderId"),
            orderState = OrderConverters.parseOrderState(text("orderState")),
            orderType = parseOrderType(this@BriefOrderDao, text("orderType")),
            briefRatingInfo = BriefRatingInfo(
                isRateable = number("isRateable")?.let { it != 0L },
                overallRating = number("overallRating")?.toInt(),
            ),
            briefStoreInfo = BriefStoreInfo(text("storeId"), text("storeDisplayName")),
            briefItemInfo = BriefItemInfo(text("itemId"), text("itemName")),
            briefRefundOrCancelInfo =
                if (paymentState == null && cancellingUser == null && cancelledAt == null && bankDays == null) null
                else BriefRefundOrCancelInfo(paymentState, cancellingUser, cancelledAt, bankDays),
            pickupInterval =
                if (intervalStart == null && intervalEnd == null) null else PickupInterval(intervalStart, intervalEnd),
            lastUpdatedAtUtc = text("lastUpdatedAtUtc"),
            changeState = parseChangeState(this@BriefOrderDao, text("changeState")),
        )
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
