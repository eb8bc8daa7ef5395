/*
 * Robolectric tests of OrderActivity opened from the user's order list. The first test follows
 * seeded order 5001 from active to collected through a swipe on the redeemer. The second adds an
 * order and cancels it through a confirm popup, after first declining. The parts of the order
 * screen are found among activity.modules and brought on screen by scrolling the rvOrder list and
 * idling the main looper. Popups are read from the latest popup window recorded by the application
 * shadow, and after each action the backend's order state is checked against what the screen
 * shows.
 */
package com.app.tgtg

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.orderview.OrderCollectionReminderView
import app.orderview.WhatsNextView
import backend.BackendServer
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.LocalTime

/** The order screen: status, collecting by swiping, cancelling. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun swipingThroughCollectsTheOrder() {
        backend.signIn(app, "anna@example.com")
        // The row for this store opens the seeded order 5001, which the later checks read from the
        // backend.
        val activity = openOrder<OrderActivity>(openYourOrders(), "Green Grocer - Vesterbro")
        val status = activity.findViewById<TextView>(R.id.tvStatus)
        // The status text stays empty until the order has loaded.
        waitUntil { status.text.isNotEmpty() }
        assertEquals(app.getString(R.string.order_status_state_active), status.text.toString())
        // Notifications are on: the card says the user will be reminded to collect.
        val reminder = activity.modules.first { it is OrderCollectionReminderView }
        assertEquals(View.VISIBLE, reminder.visibility)
        assertEquals(app.getString(R.string.order_card_push_enabled_title), reminder.findViewById<TextView>(R.id.title).text.toString())
        // What happens next is told until the order is collected.
        val whatsNext = activity.modules.first { it is WhatsNextView }
        assertEquals(View.VISIBLE, whatsNext.visibility)
        val rows = activity.findViewById<RecyclerView>(R.id.rvOrder)
        // Scrolls the WhatsNextView into place and idles the looper, so it is bound and its
        // children are in place.
        fun showWhatsNext() { rows.scrollToPosition(activity.modules.indexOf(whatsNext)); idle() }
        showWhatsNext()
        // While the order is active, the view holds exactly one child.
        assertEquals(1, whatsNext.childCount)
        rows.scrollToPosition(0)
        idle()
        // The extra info opens a popup window showing the store's pickup note, which is dismissed
        // before the collect flow starts.
        activity.findViewById<View>(R.id.extraInfoLayout).performClick()
        idle()
        val info = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Ring the bell at the back door; the bags wait by the till.", info.findViewById<TextView>(R.id.tvDescription).text.toString())
        shadowOf(app).latestPopupWindow.dismiss()

        // Tapping collect opens the redeem sheet, which shows the order id and the item name.
        activity.findViewById<View>(R.id.tapToCollectBtn).performClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.orderInfoView).visibility)
        assertEquals("5001", activity.findViewById<TextView>(R.id.bigOrderIdRedeem).text.toString())
        assertEquals("Fruit and vegetables", activity.findViewById<TextView>(R.id.tvBottomsheetItemName).text.toString())

        val redeemer = activity.findViewById<OrderRedeemer>(R.id.orderRedeemer)
        // A swipe that stops halfway does not collect the order.
        swipe(redeemer, redeemer.width * 0.4f)
        idle()
        assertEquals("ACTIVE", backend.state.orders.getValue("5001").state)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.orderInfoView).visibility)

        // A distance of width minus 1, starting at x 1, ends exactly at x equal to the width, the
        // far edge, which completes the swipe.
        swipe(redeemer, redeemer.width - 1f)
        waitUntil { status.text.toString() == app.getString(R.string.order_status_state_redeemed) }
        assertEquals("COLLECTED", backend.state.orders.getValue("5001").state)
        // The sheet stays open on the confirmation.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewRedeem).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.collectionConfirmedLayout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tapToCollectView).visibility)
        // Once the order is collected, the reminder card and the what's-next view both hide.
        assertEquals(View.GONE, reminder.visibility)
        assertEquals(View.GONE, whatsNext.visibility)
        // Bound again with the collected order, it still holds one pager.
        showWhatsNext()
        assertEquals(1, whatsNext.childCount)
    }

    @Test
    fun cancellingAsksFirstThenCancelsTheOrder() {
        backend.signIn(app, "anna@example.com")
        // A second order of Anna's, bought, on an item whose pickup has not started yet.
        val now = LocalTime.now()
        val (orderId, store) = synchronized(backend.state) {
            val item = backend.state.items.values.first {
                val start = LocalTime.parse(it.pickupStart)
                it.itemType == "MAGIC_BAG" && (now.isBefore(start) || !now.isBefore(LocalTime.parse(it.pickupEnd)))
            }
            val store = backend.state.stores.getValue(item.storeId)
            // The pair holds the new order's id and its row label: the store name, with a dash and
            // the branch appended when the store has a branch.
            backend.state.addOrder("1001", item.itemId, 2).also { it.state = "ACTIVE" }.orderId to
                (store.branch?.let { "${store.name} - $it" } ?: store.name)
        }
        online()
        val activity = openOrder<OrderActivity>(openYourOrders(), store)
        assertEquals(orderId, activity.viewModel.orderId)
        val status = activity.findViewById<TextView>(R.id.tvStatus)
        waitUntil { status.text.isNotEmpty() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cancelLayout).visibility)
        // The quantity label shows 2, the quantity of the order created above.
        assertEquals(app.getString(R.string.order_status_quantity, 2), activity.findViewById<TextView>(R.id.tvQuantityLabel).text.toString())

        activity.findViewById<View>(R.id.tvCancelAction).performClick()
        // The negative popup button leaves the order ACTIVE, both in the backend and on screen.
        popupButton(R.id.btnNegative).performClick()
        idle()
        assertEquals("ACTIVE", backend.state.orders.getValue(orderId).state)
        assertEquals(app.getString(R.string.order_status_state_active), status.text.toString())

        activity.findViewById<View>(R.id.tvCancelAction).performClick()
        // popupButton idles the looper first, so the popup raised by this click exists before the
        // button is read.
        val yes = popupButton(R.id.btnPositive)
        val popup = shadowOf(app).latestPopupWindow
        assertEquals(app.getString(R.string.cancel_order_popup_title), popup.contentView.findViewById<TextView>(R.id.tvTitle).text.toString())
        yes.performClick()
        waitUntil { status.text.toString() == app.getString(R.string.order_status_state_cancelled) }
        assertEquals("CANCELLED", backend.state.orders.getValue(orderId).state)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tapToCollectView).visibility)
        // Only the new order is cancelled, and seeded order 5001 stays ACTIVE.
        assertEquals("ACTIVE", backend.state.orders.getValue("5001").state)
    }

    /** A button of the last popup. */
    private fun popupButton(id: Int): View {
        // Idling lets a popup raised by the last click be shown before the latest popup window is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).latestPopupWindow.contentView.findViewById(id)
    }

    /** The cancel action checks for internet first. */
    private fun online() {
        // Gives the active network the internet capability in the shadow ConnectivityManager, so a
        // check by network capabilities finds internet.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Drags across [view] from its left edge by [distance] pixels. */
    private fun swipe(view: View, distance: Float) {
        // All four events share one down time and go straight to the view at mid height. x runs 1,
        // then half the distance, then the full distance. For a distance of 400, that is x 1, 201,
        // 401, and the finger lifts at 401.
        val start = SystemClock.uptimeMillis()
        val y = view.height / 2f
        listOf(
            MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 1f, y, 0),
            MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, 1f + distance / 2, y, 0),
            MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_MOVE, 1f + distance, y, 0),
            MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, 1f + distance, y, 0),
        ).forEach { view.dispatchTouchEvent(it) }
    }

    /**
     * Runs every task queued on the main looper, so posted UI work finishes before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

}
