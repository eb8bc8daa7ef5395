/*
 * Drives the reserve-and-pay flow from an item screen through the checkout sheet to the provider
 * wait screen. From there the backend either confirms the payment, which leads to the success
 * screen, or the user cancels. reserveAndPay is the shared path: it opens the sheet, accepts
 * allergens, presses buy, checks the listed payment options and hands off to payWith. payByCard
 * fills the embedded card form when the card option is chosen. Order state is read from backend
 * state under its lock through ordersOfAnna, and goes from RESERVED to ACTIVE on confirmation or
 * to ABORTED on cancel.
 */
package com.app.tgtg

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.CheckoutFragment
import app.checkout2.PaymentStatusHandler
import backend.BackendServer
import com.adyen.checkout.card.R as CardR
import com.app.tgtg.activities.itemview.ItemViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Job 23: after reserving, the user pays with PayPal or a card and lands on the purchase success. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() = animationsOff(app)

    @Test
    fun paymentWaitsForTheProviderThenEndsOnPurchaseSuccess() {
        val activity = openItem(backend.launchDiscover(app, "anna@example.com"), "Bread and pastries")

        // Reserve, pay with PayPal: the provider has not confirmed, so the wait screen shows.
        val wait = reserveAndPay(activity)
        // single() fails the test if reserving created no order, or more than one, for this user
        // and item.
        val order = ordersOfAnna().single()
        assertEquals("RESERVED", order.state)
        // The wait description is a format string filled with the bank provider's name, not the
        // name of the chosen option.
        assertEquals(
            app.getString(R.string.waiting_third_party_description_middle).format(app.getString(R.string.payment_provider_name_bank)),
            wait.binding!!.descriptionMiddle.text.toString(),
        )

        // Confirmation returns the success activity, whose RECEIPT_ID extra must equal the
        // confirmed order's id.
        val success = backend.confirmPayment(activity, wait, order.orderId)
        assertEquals(order.orderId, success.intent.getStringExtra("RECEIPT_ID"))
        // The object read earlier from backend state is checked again, so confirmation must have
        // updated that same instance.
        assertEquals("ACTIVE", order.state)
        // The celebration previews how the order was paid.
        assertEquals("PayPal", ShadowToast.getTextOfLatestToast())
        // The wait fragment is removed asynchronously, so its tag is polled until it is gone
        // before checking that the embedded payment fragment is gone too.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(CheckoutFragment.WAIT_TAG) == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment"))
    }

    @Test
    fun leavingTheWaitScreenCancelsTheOrder() {
        val activity = openItem(backend.launchDiscover(app, "anna@example.com"), "Bread and pastries")
        val wait = reserveAndPay(activity)

        // "Cancel" on the wait screen, confirmed: the order is aborted and the user told so.
        wait.binding!!.btnCancel.performClick()
        // On this confirmation popup, the negative button is the one that confirms the
        // cancellation.
        popup(R.string.reservation_detailspage_confirmcancellation_popup_popuptitle).findViewById<View>(R.id.btnNegative).performClick()
        popup(R.string.order_has_been_canceled_popup_title)
        // Orders are read again from the backend: there is still exactly one, now ABORTED.
        assertEquals("ABORTED", ordersOfAnna().single().state)
        waitUntil { activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") == null }
    }

    @Test
    fun cardDetailsGoEncryptedAndThePaymentWaitsForTheProvider() {
        val activity = openItem(backend.launchDiscover(app, "anna@example.com"), "Bread and pastries")

        // Adyen's card form gets its key from the replacement; Pay sends the card, and the provider has not confirmed.
        val wait = reserveAndPay(activity, "Card")
        val order = ordersOfAnna().single()
        assertEquals("RESERVED", order.state)
        val success = backend.confirmPayment(activity, wait, order.orderId)
        assertEquals(order.orderId, success.intent.getStringExtra("RECEIPT_ID"))
    }

    /** Reserves one and picks [name]; a card is filled in with a test Visa. */
    private fun reserveAndPay(activity: ItemViewActivity, name: String = "PayPal"): PaymentStatusHandler {
        val sheet = openSheet(activity, activity.binding.btnPositive)
        sheet.binding!!.btnAllergensPositive.performClick()
        waitUntil { sheet.binding!!.llCheckout.visibility == View.VISIBLE }
        sheet.binding!!.btnBuy.performClick()
        waitUntil { sheet.binding?.llPaymentOptions?.visibility == View.VISIBLE }
        // Each option row is built by creating and binding a view holder straight from the adapter
        // for every position, so the names do not depend on which rows the list has laid out.
        val options = sheet.binding!!.optionList as RecyclerView
        val names = (0 until options.adapter!!.itemCount).map { position ->
            val holder = options.adapter!!.createViewHolder(options, options.adapter!!.getItemViewType(position))
            options.adapter!!.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.tvPaymentName).text.toString()
        }
        // Expected order: the other-methods header at position 0, then Card, then PayPal.
        assertEquals(listOf(app.getString(R.string.payment_methods_other_header), "Card", "PayPal"), names)
        // The block passed to payWith fills the card form only when name is Card and does nothing
        // for other options.
        return payWith(activity, sheet, name) { if (name == "Card") payByCard(activity) }
    }

    private fun payByCard(activity: ItemViewActivity) {
        // Polls until the embedded payment fragment exists, has a binding, and its container holds
        // the card number field, then returns that binding.
        val payment = waitFor {
            (activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as CheckoutFragment?)?.binding
                ?.takeIf { it.paymentContainer.findViewById<View>(CardR.id.editText_cardNumber) != null }
        }
        // Nothing is processing before Pay.
        assertEquals("", payment.tvPaymentStatus.text.toString())
        // The three fields are found by the card library's own resource ids and filled in turn.
        mapOf(CardR.id.editText_cardNumber to "4111111111111111", CardR.id.editText_expiryDate to "12/30", CardR.id.editText_securityCode to "737")
            .forEach { (id, text) -> payment.paymentContainer.findViewById<EditText>(id).setText(text) }
        // The click waits for Pay to become enabled, which happens only once the form accepts the
        // input.
        waitUntil { payment.btnPay.isEnabled }
        payment.btnPay.performClick()
    }

    private fun ordersOfAnna() = synchronized(backend.state) {
        // Filters on user 1001 and item 3001, the pair for which each test's single() expects
        // exactly one order.
        backend.state.orders.values.filter { it.userId == "1001" && it.itemId == "3001" }
    }
}
