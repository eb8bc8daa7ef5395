/*
 * Drives the item screen's Reserve flow against the backend replacement. The checkout sheet is
 * opened and its quantity stepped, then the backend's stock is edited between the pick and the
 * buy, so the refusal path runs first. The sheet is then reopened and a single unit is reserved.
 * Each step checks both the sheet's binding and the backend's orders and stock.
 */
package com.app.tgtg

import android.view.View
import app.checkout2.PaymentErrorDialog
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 22: the checkout sheet opened by "Reserve" on the item screen reserves on the backend. */
@RunWith(RobolectricTestRunner::class)
class ReserveOfferTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    /**
     * A getter, so it is read on each access and resolves to the application Robolectric created
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() = animationsOff(app)

    @Test
    fun reservesWhatIsLeftAndRefusesMore() {
        // The trailing note gives the item's starting stock of 4, which the stepper cap and the
        // backend edit below rely on.
        val activity = openItem(backend.launchDiscover(app, "anna@example.com"), "Bread and pastries") // 4 left
        var sheet = openSheet(activity, activity.binding.btnPositive)
        sheet.binding!!.btnAllergensPositive.performClick()
        waitUntil { sheet.binding!!.llCheckout.visibility == View.VISIBLE }
        assertEquals("1", sheet.binding!!.tvSelectedQuantity.text.toString())
        // Five clicks from 1 would ask for 6, but the sheet shows 4, so the stepper stops at the
        // stock the sheet was opened with.
        repeat(5) { sheet.binding!!.ivIncreaseQuantity.performClick() }
        assertEquals("4", sheet.binding!!.tvSelectedQuantity.text.toString())

        // Meanwhile someone else reserves 3, so only 1 is left: the backend refuses 4.
        synchronized(backend.state) { backend.state.items.getValue("3001").stock = 1 }
        sheet.binding!!.btnBuy.performClick()
        // The refusal shows as a dialog fragment tagged error_view in the sheet's own child
        // fragment manager, not the activity's.
        val error = waitFor { sheet.childFragmentManager.findFragmentByTag("error_view") as PaymentErrorDialog? }
        assertEquals(app.getString(R.string.reservation_error_title_insufficient_stock), error.binding!!.title.text.toString())
        // No order exists for the item afterwards, so the refused reservation left nothing behind
        // on the backend.
        assertTrue(ordersOfAnnaFor("3001").isEmpty())
        error.binding!!.okBtn.performClick()
        (sheet.dialog as androidx.activity.ComponentDialog).onBackPressedDispatcher.onBackPressed()
        // Waiting until the CHECKOUT tag no longer resolves makes the reopening below start a
        // fresh sheet rather than find the dismissed one.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("CHECKOUT") == null }

        // Reopened, one is reserved: the order is made and the sheet goes on to the ways to pay.
        sheet = openSheet(activity, activity.binding.btnPositive)
        repeat(3) { sheet.binding!!.ivDecreaseQuantity.performClick() }
        assertEquals("1", sheet.binding!!.tvSelectedQuantity.text.toString())
        sheet.binding!!.btnBuy.performClick()
        waitUntil { sheet.binding?.llPaymentOptions?.visibility == View.VISIBLE }
        // single() fails on zero or several matching orders, so this also checks that the buy
        // reserved exactly once.
        val order = ordersOfAnnaFor("3001").single()
        assertEquals("RESERVED" to 1, order.state to order.quantity)
        // Stock set to 1 above, minus the one reserved, leaves 0.
        assertEquals(0, backend.state.items.getValue("3001").stock)
    }

    /**
     * Filters every backend order by user id 1001, the id these checks use for this user, and by
     * item, while holding the state's lock. filter returns a new list.
     */
    private fun ordersOfAnnaFor(itemId: String) = synchronized(backend.state) {
        backend.state.orders.values.filter { it.userId == "1001" && it.itemId == itemId }
    }
}
