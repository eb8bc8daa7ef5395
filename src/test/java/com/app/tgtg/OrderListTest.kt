package com.app.tgtg

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Order history: the user's orders from the backend replacement, newest first; tapping one opens it. */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun listsTheOrdersAndOpensTheOneTapped() {
        backend.signIn(app, "anna@example.com")
        // What the start screen loads: the signed-in user, whose orders the history caches.
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchStartup().getOrThrow() }
        // Besides the seeded active order, one cancelled earlier; another user's order is not listed.
        val cancelledId = synchronized(backend.state) {
            backend.state.addOrder("1002", "3003", 1).also { it.state = "ACTIVE" }
            backend.state.addOrder("1001", "3001", 1).also { it.state = "CANCELLED" }.orderId
        }
        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvOrder)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        assertEquals(2, list.adapter!!.itemCount)
        val rows = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        // Newest first: the cancelled order's store, then the seeded order's.
        assertEquals(listOf("Bakery North - Nørrebro", "Green Grocer - Vesterbro"), rows)

        list.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, started.component?.className)
        assertEquals(cancelledId, started.getStringExtra("orderId"))

        // Without the backend, the history shows the orders cached at the last load.
        backend.shutdown()
        val offline = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val cachedList = offline.findViewById<RecyclerView>(R.id.rvOrder)
        waitUntil { (cachedList.adapter?.itemCount ?: 0) > 0 && cachedList.childCount > 0 }
        assertEquals(rows, (0 until cachedList.childCount).map { (cachedList.getChildAt(it) as TextView).text.toString() })
    }
}
