package app.db.orders

import com.app.tgtg.model.remote.brief.BriefOrder

/** The body of the brief order cache's transaction that OrdersInvoker runs. */
object LocationPickerView {
    /** Stores fetched [orders] in [dao]'s cache in place of those cached for their user; orders without a user are skipped. */
    @JvmStatic
    suspend fun fetchOrders(dao: BriefOrderDao, orders: List<BriefOrder>) {
        orders.groupBy { it.userId }.forEach { (userId, userOrders) -> if (userId != null) dao.replaceOrders(userId, userOrders) }
    }
}
