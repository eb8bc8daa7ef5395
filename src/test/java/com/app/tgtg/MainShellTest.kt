/*
 * Runs a full purchase against the BackendServer, then checks that the main shell opens the new
 * order over Discover and that Discover reloads once the order is cancelled. The test first
 * rewrites the server's stock so that only one offer can be bought, buys it through the item
 * screen and checkout sheet, confirms the payment and passes through the celebration screen into
 * MainActivity. The shown helper reads the Discover list at both ends, so off-screen bucket titles
 * are seen, and the test uses it to tell whether the "Selling fast" bucket is present. The order
 * screen's result is handed back to the shell by hand, after which the list must show that bucket
 * again.
 */
package com.app.tgtg

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime

/** Job 9: a bought order opens over Discover in the main shell; Discover reloads once it changed. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun theBoughtOrderOpensOverDiscoverWhichReloadsOnceTheOrderIsCancelled() {
        animationsOff(app)
        // Everything nearby is sold out but the last bag of an offer whose pickup has not started; Anna (phone and
        // email verified, so no prompt follows) buys it.
        val now = LocalTime.now()
        // Under the state lock, all stock is set to zero, then one bag goes back to the first of
        // four offers whose pickup window does not contain now; at 14:00, pickup 17:00 to 18:00
        // qualifies and 13:00 to 15:00 does not. first() throws if none of them qualify.
        val item = synchronized(backend.state) {
            backend.state.items.values.forEach { it.stock = 0 }
            listOf("3001", "3002", "3003", "3004").map { backend.state.items.getValue(it) }
                .first { now.isBefore(LocalTime.parse(it.pickupStart)) || !now.isBefore(LocalTime.parse(it.pickupEnd)) }
                .also { it.stock = 1 }
        }
        // Taking the order ids before the purchase lets the new order be found by set difference.
        val known = synchronized(backend.state) { backend.state.orders.keys.toSet() }
        val main = backend.launchDiscover(app, "anna@example.com")
        val screen = openItem(main, item.name)
        val sheet = openSheet(screen, screen.binding.btnPositive)
        // The allergen step shows only for some offers; when checkout is already visible it is
        // skipped.
        if (sheet.binding!!.llCheckout.visibility != View.VISIBLE) sheet.binding!!.btnAllergensPositive.performClick()
        sheet.binding!!.btnBuy.performClick()
        val wait = payWith(screen, sheet, "PayPal")
        // single() fails if the purchase created no order or more than one.
        val orderId = synchronized(backend.state) { (backend.state.orders.keys - known).single() }
        val celebration = backend.confirmPayment(screen, wait, orderId)
        shadowOf(Looper.getMainLooper()).idle()

        celebration.findViewById<View>(R.id.btnPositive).performClick()
        val shell = next<MainActivity>(celebration)
        val list = shell.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        // The shell opens the bought order by itself; the test waits for that start before reading
        // it.
        waitUntil { shadowOf(shell).peekNextStartedActivity() != null }
        val opened = shadowOf(shell).peekNextStartedActivity()
        val order = next<OrderActivity>(shell)
        assertEquals(orderId, opened.getStringExtra("orderId"))
        // While everything else is sold out, favourites load but "Selling fast" must be absent.
        waitUntil { "Your favourites" in shown(list) }
        assertFalse("Selling fast" in shown(list))

        // She cancels it and goes back: Discover reloads and offers the bag again.
        val status = order.findViewById<TextView>(R.id.tvStatus)
        // Waiting for the status text means the order has loaded before cancel is tapped.
        waitUntil { status.text.isNotEmpty() }
        order.findViewById<View>(R.id.tvCancelAction).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cancel must be confirmed in the popup before the server changes the order.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnPositive).performClick()
        waitUntil { status.text.toString() == app.getString(R.string.order_status_state_cancelled) }
        assertEquals("CANCELLED", backend.state.orders.getValue(orderId).state)
        order.binding.toolbar!!.backButton.performClick()
        assertTrue(order.isFinishing)
        // The finished order's result code and intent are delivered to the shell against the
        // intent it started, as on a real return.
        shadowOf(shell).receiveResult(opened, shadowOf(order).resultCode, shadowOf(order).resultIntent)
        waitUntil { "Selling fast" in shown(list) }
    }

    /** Every bucket's texts, scrolling from the end back to the top. */
    private fun shown(list: RecyclerView): List<String> {
        val adapter = list.adapter ?: return emptyList()
        // Scrolling to the last position first binds the bottom buckets; maxOf keeps the position
        // at 0 for an empty adapter, and idling lets layout run before the texts are read.
        list.scrollToPosition(maxOf(adapter.itemCount - 1, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val texts = texts(list).toMutableList()
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        // The two reads can overlap, so the list may hold duplicates; callers only test
        // membership.
        return texts + texts(list)
    }
}
