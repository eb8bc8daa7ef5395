package com.app.tgtg

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.CheckoutFragment
import app.checkout.EmbeddedCheckoutFragment
import app.checkout2.PaymentStatusHandler
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 23: after reserving, the user pays, waits for the provider and lands on the purchase success. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        backend.signIn(app, "anna@example.com")
    }

    @Test
    fun paymentWaitsForTheProviderThenEndsOnPurchaseSuccess() {
        val intent = Intent(app, ItemViewActivity::class.java).putExtra("item_id", "3001")
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        waitUntil { activity.getViewModel().item.value != null }

        // Reserve, pay with PayPal: the provider has not confirmed, so the wait screen shows.
        val wait = reserveAndPay(activity)
        val order = ordersOfAnna().single()
        assertEquals("RESERVED", order.state)
        assertEquals(
            app.getString(R.string.waiting_third_party_description_middle).format(app.getString(R.string.payment_provider_name_bank)),
            wait.binding!!.descriptionMiddle.text.toString(),
        )

        // The provider confirms; "check payment status" shows the purchase success.
        val paid = ordersOfAnna().single { it.state == "RESERVED" }
        val payment = synchronized(backend.state) { backend.state.payments.values.single { it.orderId == paid.orderId } }
        backend.setPaymentPaid(payment.paymentId)
        wait.binding!!.btnCheckPaymentStatus.performClick()
        // The device has biometrics: the user is offered them for next time, and declines.
        popup(R.string.checkout_enble_biometrics_title).findViewById<View>(R.id.btnNegative).performClick()
        val next = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(PostPurchaseActivity::class.java.name, next.component!!.className)
        assertEquals(paid.orderId, next.getStringExtra("RECEIPT_ID"))
        assertEquals("ACTIVE", paid.state)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(CheckoutFragment.WAIT_TAG) == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment"))
    }

    @Test
    fun leavingTheWaitScreenCancelsTheOrder() {
        val intent = Intent(app, ItemViewActivity::class.java).putExtra("item_id", "3001")
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        waitUntil { activity.getViewModel().item.value != null }
        val wait = reserveAndPay(activity)

        // "Cancel" on the wait screen, confirmed: the order is aborted and the user told so.
        wait.binding!!.btnCancel.performClick()
        popup(R.string.reservation_detailspage_confirmcancellation_popup_popuptitle).findViewById<View>(R.id.btnNegative).performClick()
        popup(R.string.order_has_been_canceled_popup_title)
        assertEquals("ABORTED", ordersOfAnna().single().state)
        waitUntil { activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") == null }
    }

    /** The content of the popup titled [title], once it shows. */
    private fun popup(title: Int): View {
        waitUntil {
            shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
                ?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == app.getString(title)
        }
        return shadowOf(app).latestPopupWindow.contentView
    }

    /** Taps "Reserve", reserves one, picks PayPal from the ways to pay and waits for the wait screen. */
    private fun reserveAndPay(activity: ItemViewActivity): PaymentStatusHandler {
        activity.binding.btnPositive.performClick()
        waitUntil { (activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?)?.binding != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        waitUntil { sheet.binding!!.btnBuy.isEnabled }
        sheet.binding!!.btnAllergensPositive.performClick()
        waitUntil { sheet.binding!!.llCheckout.visibility == View.VISIBLE }
        sheet.binding!!.btnBuy.performClick()
        waitUntil { sheet.binding?.llPaymentOptions?.visibility == View.VISIBLE }
        val list = sheet.binding!!.optionList as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val payPal = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvPaymentName).text == "PAYPAL" }
        payPal.performClick()
        return waitFor { activity.supportFragmentManager.findFragmentByTag(CheckoutFragment.WAIT_TAG) as PaymentStatusHandler? }
            .also { wait -> waitUntil { wait.binding != null } }
    }

    private fun <T> waitFor(get: () -> T?): T {
        var value: T? = null
        waitUntil { get().also { value = it } != null }
        return value!!
    }

    private fun ordersOfAnna() = synchronized(backend.state) {
        backend.state.orders.values.filter { it.userId == "1001" && it.itemId == "3001" }
    }
}
