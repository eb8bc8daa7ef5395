/*
 * Follows a donation from Discover to the thank-you screen. The backend is told to add a DONATION
 * promo card, that card opens DonationActivity, a bottom sheet offers three amounts, and checkout
 * through PayPal creates an order that the backend then confirms. Each step hands the next screen
 * on through the helpers next, openSheet, payWith and confirmPayment. Every read of backend.state
 * is synchronized because the server uses it from its own thread.
 */
package com.app.tgtg

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.discover.views.DiscoverAdapter
import backend.BackendServer
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 27: donating from Discover's donation card: an amount picked, paid, then the thank-you screen. */
@RunWith(RobolectricTestRunner::class)
class DonationTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() = animationsOff(app)

    @Test
    fun aDonationIsPaidAndThanked() {
        // Added before Discover launches, so the first feed already contains the card.
        synchronized(backend.state) { backend.state.promoCards.add("DONATION") }
        val main = backend.launchDiscover(app, "anna@example.com")
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        // Finds the donation bucket by its displayType in the adapter's items and scrolls to it,
        // since only attached rows can be tapped. The cast assumes every item is a DiscoverBucket.
        list.scrollToPosition((list.adapter as DiscoverAdapter).items.indexOfFirst { (it as DiscoverBucket).displayType == "DONATION" })
        shadowOf(Looper.getMainLooper()).idle()
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { "Donate a meal" in it } }.performClick()
        val activity = next<DonationActivity>(main)
        val name = activity.findViewById<TextView>(R.id.tvDonationName)
        // The donation's name is filled in only after its data loads.
        waitUntil { name.text.isNotEmpty() }
        assertEquals("Meals for a neighbour", name.text.toString())

        // The amounts are the backend's price of one, two and three meals; the second is picked.
        val sheet = openSheet(activity, activity.findViewById(R.id.btnPositive))
        val view = sheet.requireView()
        val one = view.findViewById<ToggleButton>(R.id.donationOne)
        // Waits until the label holds a decimal price, which shows the backend's amounts have
        // replaced the initial text.
        waitUntil { one.text.contains(".") }
        val amounts = listOf(R.id.donationOne, R.id.donationTwo, R.id.donationThree)
            .map { view.findViewById<ToggleButton>(it).text.toString() }
        // Only the last space-separated token is compared, so a label such as "X 25.00" yields
        // "25.00", whatever comes before the price.
        assertEquals(listOf("25.00", "50.00", "75.00"), amounts.map { it.substringAfterLast(' ') })
        assertTrue(one.isChecked)
        view.findViewById<ToggleButton>(R.id.donationTwo).performClick()
        // The toggles act as one choice: picking the second clears the preselected first.
        assertTrue(view.findViewById<ToggleButton>(R.id.donationTwo).isChecked && !one.isChecked)

        // Paid with PayPal; "check payment status" finds it paid and the thank-you screen closes on continue.
        if (sheet.binding!!.llCheckout.visibility != View.VISIBLE) sheet.binding!!.btnAllergensPositive.performClick()
        sheet.binding!!.btnBuy.performClick()
        val wait = payWith(activity, sheet, "PayPal")
        // single fails unless exactly one order exists for user 1001 and item 3005, and its
        // quantity of 2 matches the second amount picked.
        val order = synchronized(backend.state) { backend.state.orders.values.single { it.userId == "1001" && it.itemId == "3005" } }
        assertEquals(2, order.quantity)
        // Confirms the order on the backend and returns the thank-you activity that follows the
        // status check.
        val thanks = backend.confirmPayment(activity, wait, order.orderId)
        waitUntil { thanks.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == app.getString(R.string.donation_success_title) }
        thanks.findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(thanks.isFinishing)
    }
}
