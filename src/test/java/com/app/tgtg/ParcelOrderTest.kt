package com.app.tgtg

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.navigation.OrderNavigation
import backend.BackendServer
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant

/** Job 29: a parcel order from the backend shows its status, and once cancelled its payment status, which the expander closes. */
@RunWith(RobolectricTestRunner::class)
class ParcelOrderTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        backend.signIn(app, "anna@example.com")
    }

    @Test
    fun parcelOrderShowsStatusAndPaymentStatus() {
        // Two parcel orders of Anna's, delivered to the address she gave: one paid, one cancelled.
        val (paid, cancelled) = synchronized(backend.state) {
            listOf("3101", "3102").map { itemId ->
                backend.state.addOrder("1001", itemId, 1).also {
                    it.state = "ACTIVE"
                    it.deliveryAddress = mapOf("name" to "Anna Jensen", "address1" to "Istedgade 12", "postalCode" to "1620")
                }.orderId
            }
        }
        synchronized(backend.state) { backend.state.orders.getValue(cancelled).apply { state = "CANCELLED"; cancelledAt = Instant.now().toString() } }

        var activity = open(paid)
        var status = activity.findViewById<TextView>(R.id.tvStatus)
        waitUntil { status.text.isNotEmpty() }
        assertEquals(app.getString(R.string.order_status_state_active), status.text.toString())
        assertEquals("Organic pasta box", activity.findViewById<TextView>(R.id.tvItemName).text.toString())
        assertEquals(View.GONE, activity.binding.inclOrderStatus.paymentStatusLayout.visibility)
        // What comes next for a parcel, and where it is delivered.
        assertEquals(app.getString(R.string.order_whats_next_parcel_1_title), activity.findViewById<TextView>(R.id.whatsNextStepTitle).text.toString())
        val details = activity.binding.purchaseDetails
        assertEquals(listOf("Anna Jensen", "Istedgade 12", "1620"), listOf(details.deliveryDetails, details.tvAddress1, details.tvZipCity).map { it.text.toString() })

        activity = open(cancelled)
        status = activity.findViewById(R.id.tvStatus)
        waitUntil { status.text.isNotEmpty() }
        assertEquals(app.getString(R.string.order_status_state_cancelled), status.text.toString())
        assertEquals("Snack parcel", activity.findViewById<TextView>(R.id.tvItemName).text.toString())
        val payment = activity.binding.inclOrderStatus
        assertEquals(View.VISIBLE, payment.paymentStatusLayout.visibility)
        assertEquals(app.getString(R.string.order_status_reversal_cancel_received), payment.tvReceivedTitle.text.toString())
        payment.expanderBtn.performClick()
        assertEquals(View.GONE, payment.paymentStatusLayout.visibility)

        // Without an order id the screen closes.
        val noId = Robolectric.buildActivity(ManufacturerOrderActivity::class.java, Intent(app, ManufacturerOrderActivity::class.java)).setup().get()
        assertEquals(true, noId.isFinishing)
    }

    private fun open(orderId: String): ManufacturerOrderActivity {
        val intent = Intent(app, ManufacturerOrderActivity::class.java).putExtra(OrderNavigation.EXTRA_ORDER_ID, orderId)
        return Robolectric.buildActivity(ManufacturerOrderActivity::class.java, intent).setup().get()
    }
}
