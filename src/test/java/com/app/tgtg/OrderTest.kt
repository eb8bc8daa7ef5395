package com.app.tgtg

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.help.FilterData
import app.help.HelpCategory
import app.orderview.OrderCollectionReminderView
import app.orderview.OrderRatingView
import app.orderview.WhatsNextView
import backend.BackendServer
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.time.LocalTime

/** The order screen: orders of the backend replacement, their status, collecting by swiping, cancelling. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun swipingThroughCollectsTheOrder() {
        backend.signIn(app, "anna@example.com")
        val activity = open("5001")
        val status = activity.findViewById<TextView>(R.id.tvStatus)
        waitUntil { status.text.isNotEmpty() }
        assertEquals(app.getString(R.string.order_status_state_active), status.text.toString())
        // Notifications are on: the card says the user will be reminded to collect.
        val reminder = activity.modules.first { it is OrderCollectionReminderView }
        assertEquals(View.VISIBLE, reminder.visibility)
        assertEquals(app.getString(R.string.order_card_push_enabled_title), reminder.findViewById<TextView>(R.id.title).text.toString())
        // What happens next is told until the order is collected.
        val whatsNext = activity.modules.first { it is WhatsNextView }
        assertEquals(View.VISIBLE, whatsNext.visibility)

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

        swipe(redeemer, redeemer.width - 1f)
        waitUntil { status.text.toString() == app.getString(R.string.order_status_state_redeemed) }
        assertEquals("COLLECTED", backend.state.orders.getValue("5001").state)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.collectionConfirmedLayout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tapToCollectView).visibility)
        assertEquals(View.GONE, reminder.visibility)
        assertEquals(View.GONE, whatsNext.visibility)
    }

    @Test
    fun collectedOrderIsRatedFromItsCard() {
        backend.signIn(app, "anna@example.com")
        synchronized(backend.state) { backend.state.orders.getValue("5001").state = "COLLECTED" }
        val activity = open("5001")
        val card = activity.modules.first { it is OrderRatingView }
        val submit = card.findViewById<View>(R.id.btnSubmit)
        waitUntil { activity.findViewById<TextView>(R.id.tvStatus).text.isNotEmpty() }
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(false, submit.isEnabled)

        // The fourth star lights four stars, one after another, and allows sending.
        card.findViewById<View>(R.id.starFour).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(true, submit.isEnabled)
        submit.performClick()
        val rating = shadowOf(activity).nextStartedActivity
        assertEquals(RatingActivity::class.java.name, rating.component?.className)
        assertEquals(4, rating.getIntExtra("rating", 0))
    }

    @Test
    fun lowRatedOrderOpensTheContactForm() {
        backend.signIn(app, "anna@example.com")
        synchronized(backend.state) { backend.state.orders.getValue("5001").apply { state = "COLLECTED"; overallRating = 2 } }
        val activity = open("5001")
        waitUntil { activity.findViewById<TextView>(R.id.tvStatus).text.isNotEmpty() }
        val card = activity.modules.first { it is OrderRatingView }
        card.findViewById<View>(R.id.btnNegative).performClick()
        val form = shadowOf(activity).nextStartedActivity
        assertEquals(ContactUsActivity::class.java.name, form.component?.className)
        val entry = form.getSerializableExtra("entryData") as FilterData
        assertEquals(HelpCategory.BAD_ORDER_EXPERIENCE, entry.issuesCategory)
        assertEquals("5001", entry.questionOption?.orderId)
    }

    @Test
    fun cancellingAsksFirstThenCancelsTheOrder() {
        backend.signIn(app, "anna@example.com")
        // A second order of Anna's, bought, on an item whose pickup has not started yet.
        val now = LocalTime.now()
        val orderId = synchronized(backend.state) {
            val item = backend.state.items.values.first {
                val start = LocalTime.parse(it.pickupStart)
                now.isBefore(start) || !now.isBefore(LocalTime.parse(it.pickupEnd))
            }
            backend.state.addOrder("1001", item.itemId, 2).also { it.state = "ACTIVE" }.orderId
        }
        online()
        val activity = open(orderId)
        val status = activity.findViewById<TextView>(R.id.tvStatus)
        waitUntil { status.text.isNotEmpty() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cancelLayout).visibility)
        assertEquals(app.getString(R.string.order_status_quantity, 2), activity.findViewById<TextView>(R.id.tvQuantityLabel).text.toString())

        // Saying no in the confirmation keeps the order.
        activity.findViewById<View>(R.id.tvCancelAction).performClick()
        popupButton(R.id.btnNegative).performClick()
        idle()
        assertEquals("ACTIVE", backend.state.orders.getValue(orderId).state)
        assertEquals(app.getString(R.string.order_status_state_active), status.text.toString())

        activity.findViewById<View>(R.id.tvCancelAction).performClick()
        val yes = popupButton(R.id.btnPositive)
        val popup = shadowOf(app).latestPopupWindow
        assertEquals(app.getString(R.string.cancel_order_popup_title), popup.contentView.findViewById<TextView>(R.id.tvTitle).text.toString())
        yes.performClick()
        waitUntil { status.text.toString() == app.getString(R.string.order_status_state_cancelled) }
        assertEquals("CANCELLED", backend.state.orders.getValue(orderId).state)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tapToCollectView).visibility)
        // The seeded active order is untouched.
        assertEquals("ACTIVE", backend.state.orders.getValue("5001").state)
    }

    /** A button of the confirmation popup shown last, after a second of reading it (its buttons ignore hasty taps). */
    private fun popupButton(id: Int): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return shadowOf(app).latestPopupWindow.contentView.findViewById(id)
    }

    /** The device has a network that reaches the internet (the cancel action checks it first). */
    private fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun open(orderId: String): OrderActivity {
        val intent = Intent(app, OrderActivity::class.java).putExtra("orderId", orderId)
        return Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
    }

    /** Drags across [view] from its left edge by [distance] pixels, as a finger would. */
    private fun swipe(view: View, distance: Float) {
        val start = SystemClock.uptimeMillis()
        val y = view.height / 2f
        listOf(
            MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 1f, y, 0),
            MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, 1f + distance / 2, y, 0),
            MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_MOVE, 1f + distance, y, 0),
            MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, 1f + distance, y, 0),
        ).forEach { view.dispatchTouchEvent(it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, while the backend answers on its own threads. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(20)
        }
    }
}
