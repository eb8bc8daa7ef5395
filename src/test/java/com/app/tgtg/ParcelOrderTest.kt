/*
 * Checks how a parcel order screen shows an order's status, item, next step, delivery details and,
 * once cancelled, its payment status, under Robolectric against an in-process backend. Two orders
 * are written straight into backend state under its lock, and one is then moved to CANCELLED. Both
 * are opened from the orders list, and each screen is checked only after its status text has
 * loaded.
 */
package com.app.tgtg

import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant

/** Job 29: a parcel order's status, and once cancelled its payment status. */
@RunWith(RobolectricTestRunner::class)
class ParcelOrderTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own backend object, which is
     * also passed to the rule below.
     */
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
            // Holding the state's monitor across the whole block keeps both inserts and their
            // field changes together. map returns the order ids in item order, which are
            // destructured as paid, then cancelled.
            listOf("3101", "3102").map { itemId ->
                backend.state.addOrder("1001", itemId, 1).also {
                    it.state = "ACTIVE"
                    it.deliveryAddress = mapOf("name" to "Anna Jensen", "address1" to "Istedgade 12", "postalCode" to "1620")
                }.orderId
            }
        }
        // The cancelledAt timestamp is what the cancelled screen's received date later needs to be
        // non-empty.
        synchronized(backend.state) { backend.state.orders.getValue(cancelled).apply { state = "CANCELLED"; cancelledAt = Instant.now().toString() } }

        // Newest first: the cancelled parcel, then the paid one, both from Nordic Pantry.
        val list = openYourOrders()
        // Index 1 opens the second matching store entry, which the assertion below expects to be
        // the paid order.
        var activity = openOrder<ManufacturerOrderActivity>(list, "Nordic Pantry", 1)
        var status = activity.findViewById<TextView>(R.id.tvStatus)
        // The status is filled in asynchronously, so reading it before it is non-empty would see
        // an empty view.
        waitUntil { status.text.isNotEmpty() }
        assertEquals(paid, activity.viewModel.orderId)
        assertEquals(app.getString(R.string.order_status_state_active), status.text.toString())
        assertEquals("Organic pasta box", activity.findViewById<TextView>(R.id.tvItemName).text.toString())
        assertEquals(View.GONE, activity.binding.inclOrderStatus.paymentStatusLayout.visibility)
        assertEquals(app.getString(R.string.order_whats_next_parcel_1_title), activity.findViewById<TextView>(R.id.whatsNextStepTitle).text.toString())
        val details = activity.binding.purchaseDetails
        assertEquals(listOf("Anna Jensen", "Istedgade 12", "1620"), listOf(details.deliveryDetails, details.tvAddress1, details.tvZipCity).map { it.text.toString() })

        // With no index, the first matching entry opens, which must be the newer, cancelled order.
        activity = openOrder(list, "Nordic Pantry")
        status = activity.findViewById(R.id.tvStatus)
        waitUntil { status.text.isNotEmpty() }
        assertEquals(cancelled, activity.viewModel.orderId)
        assertEquals(app.getString(R.string.order_status_state_cancelled), status.text.toString())
        assertEquals("Snack parcel", activity.findViewById<TextView>(R.id.tvItemName).text.toString())
        // Its payment status: the cancel received, with its icon and date.
        val payment = activity.binding.inclOrderStatus
        assertEquals(View.VISIBLE, payment.paymentStatusLayout.visibility)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), listOf(payment.receivedIcon, payment.tvReceivedTitle, payment.tvReceivedDate).map { it.visibility })
        assertEquals(app.getString(R.string.order_status_reversal_cancel_received), payment.tvReceivedTitle.text.toString())
        assertTrue(payment.tvReceivedDate.text.isNotEmpty())
        payment.expanderBtn.performClick()
        // The expander click collapses the payment status, hiding the layout that was visible just
        // above.
        assertEquals(View.GONE, payment.paymentStatusLayout.visibility)
    }
}
