package com.app.tgtg

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Order history: the user's orders, newest first; tapping one opens it. */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun listsTheOrdersAndOpensTheOneTapped() {
        backend.signIn(app, "anna@example.com")
        // Besides the seeded active order, one cancelled earlier; another user's order is not listed.
        val cancelledId = synchronized(backend.state) {
            backend.state.addOrder("1002", "3003", 1).also { it.state = "ACTIVE" }
            backend.state.addOrder("1001", "3001", 1).also { it.state = "CANCELLED" }.orderId
        }
        val main = launchMain()
        val list = openYourOrders(main)
        // Newest first: the cancelled order's store, then the seeded order's.
        val rows = listOf("Bakery North - Nørrebro", "Green Grocer - Vesterbro")
        waitUntil({ shown(list) }) { shown(list) == rows }

        val order = openOrder<OrderActivity>(list, "Bakery North - Nørrebro")
        assertEquals(cancelledId, order.viewModel.orderId)
        waitUntil { order.findViewById<TextView>(R.id.tvStatus).text.toString() == app.getString(R.string.order_status_state_cancelled) }

        // Without the backend, the history shows the orders cached at the last load.
        backend.shutdown()
        val offline = openYourOrders(main)
        waitUntil({ shown(offline) }) { shown(offline) == rows }
    }

    private fun shown(list: OrderListActivity): List<String> {
        val rows = list.findViewById<RecyclerView>(R.id.rvOrder)
        return (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
    }
}
