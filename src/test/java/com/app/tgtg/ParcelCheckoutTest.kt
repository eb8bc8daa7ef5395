/*
 * Robolectric tests of buying parcel 3101 from its details page. The checkout sheet reserves an
 * order and opens a ManufactureDialog, whose child fragment container holds the current step. The
 * first test takes the address form through a missing email, a refused postal code and an accepted
 * one, and then through the overview, the choice of payment and a confirmed payment. The second
 * gives the store country NL and checks how street and house number appear on the overview. Steps
 * are read through currentStep, and the continue button is found by its label inside each form's
 * view tree.
 */
package com.app.tgtg

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import address.AddressField
import address.AddressFormFragment
import app.checkout.EmbeddedCheckoutFragment
import app.checkout2.CheckoutOrderOverviewFragment
import app.checkout2.ManufactureDialog
import backend.BackendServer
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 24: a parcel bought from its details page: the delivery address, the overview, then paying. */
@RunWith(RobolectricTestRunner::class)
class ParcelCheckoutTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        backend.signIn(app, "anna@example.com")
    }

    @Test
    fun addressIsCheckedThenTheParcelIsPaid() {
        // The order is reserved and the parcel dialog asks where to deliver it.
        val (parcel, sheet, dialog) = openAddressForm()
        var form = currentStep(dialog) as AddressFormFragment
        // single() requires exactly one order of user 1001 for parcel 3101, which is the one
        // reserved while the form was opened.
        val order = synchronized(backend.state) { backend.state.orders.values.single { it.userId == "1001" && it.itemId == "3101" } }

        // Without an email the form does not send it.
        form.fields.getValue(AddressField.NAME).setText("Anna Jensen")
        form.fields.getValue(AddressField.ADDRESS1).setText("Istedgade 12")
        form.fields.getValue(AddressField.CITY).setText("Copenhagen")
        form.fields.getValue(AddressField.POSTAL_CODE).setText("16")
        continueIn(form.requireView()).performClick()
        // The empty email is caught on the form itself and gets the required error, so no request
        // is made.
        assertEquals(app.getString(R.string.mnu_checkout_address_required), form.fields.getValue(AddressField.EMAIL).error?.toString())

        // The backend refuses a postal code that is not one: the form comes back, filled in as sent.
        form.fields.getValue(AddressField.EMAIL).setText("anna@example.com")
        continueIn(form.requireView()).performClick()
        // A refused address brings the form back as a new fragment. The wait therefore requires a
        // different instance with a view before the reference is swapped.
        waitUntil { currentStep(dialog).let { it is AddressFormFragment && it !== form && it.view != null } }
        form = currentStep(dialog) as AddressFormFragment
        assertTrue(texts(form.requireView()).contains(app.getString(R.string.mnu_checkout_address_invalid)))
        assertEquals("16", form.fields.getValue(AddressField.POSTAL_CODE).text.toString())
        // The refused address was not stored on the order.
        assertNull(order.deliveryAddress)

        // A real postal code is accepted and set on the order; the overview shows the address.
        form.fields.getValue(AddressField.POSTAL_CODE).setText("1620")
        continueIn(form.requireView()).performClick()
        // waitFor polls until the current step is an overview with a view, and then returns it.
        val overview = waitFor { (currentStep(dialog) as? CheckoutOrderOverviewFragment)?.takeIf { it.view != null } }
        // The accepted postal code is now stored in the order's delivery address.
        assertEquals("1620", synchronized(backend.state) { order.deliveryAddress?.get("postalCode") })
        assertTrue(texts(overview.requireView()).contains("Anna Jensen"))

        // "Pay" leads to the ways to pay; PayPal creates the payment, unpaid until the provider confirms.
        overview.binding.btnBuy.performClick()
        val wait = payWith(parcel, sheet, "PayPal")
        // The payment record exists but stays unpaid until confirmPayment is called.
        assertFalse(synchronized(backend.state) { backend.state.payments.values.single { it.orderId == order.orderId }.paid })
        val success = backend.confirmPayment(parcel, wait, order.orderId)
        waitUntil { success.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == app.getString(R.string.purchase_success_manufacturer_title) }
        // After the confirmation, the order is ACTIVE.
        assertEquals("ACTIVE", order.state)
    }

    @Test
    fun dutchAddressWithoutAdditionShowsTheHouseNumberAlone() {
        // Store 2101 is replaced by a copy with countryIso NL, and the form is then filled through
        // street name and house number fields.
        synchronized(backend.state) { backend.state.stores["2101"] = backend.state.stores.getValue("2101").copy(countryIso = "NL") }
        val dialog = openAddressForm().third
        val form = currentStep(dialog) as AddressFormFragment
        mapOf(AddressField.NAME to "Anna Jensen", AddressField.EMAIL to "anna@example.com", AddressField.STREET_NAME to "Damrak",
            AddressField.HOUSE_NUMBER to "12", AddressField.POSTAL_CODE to "1012", AddressField.CITY to "Amsterdam")
            .forEach { (field, text) -> form.fields.getValue(field).setText(text) }
        continueIn(form.requireView()).performClick()
        val overview = waitFor { (currentStep(dialog) as? CheckoutOrderOverviewFragment)?.takeIf { it.view != null } }
        assertEquals("Damrak", overview.binding.streetName.text.toString())
        // With no addition given, the second line shows the house number alone.
        assertEquals("12", overview.binding.streetNameTwo.text.toString())
    }

    private fun openAddressForm(): Triple<ManufacturerItemDetailsActivity, EmbeddedCheckoutFragment, ManufactureDialog> {
        val parcel = openParcel(launchMain(), "3101")
        val sheet = openSheet(parcel, parcel.detailBinding.btnPositiveMnu)
        // If the sheet opens on the allergens notice, accepting it reveals the checkout part.
        if (sheet.binding!!.llCheckout.visibility != View.VISIBLE) sheet.binding!!.btnAllergensPositive.performClick()
        sheet.binding!!.btnBuy.performClick()
        // The dialog is found by its fragment tag Manufacture, and waitFor retries until it has
        // been added.
        return Triple(parcel, sheet, waitFor { parcel.supportFragmentManager.findFragmentByTag("Manufacture") as ManufactureDialog? })
    }

    /**
     * The current step is whichever fragment sits in the dialog's container.
     */
    private fun currentStep(dialog: ManufactureDialog) = dialog.childFragmentManager.findFragmentById(R.id.fragment_container)

    private fun continueIn(view: View): View = when {
        view is Button && view.text.toString() == app.getString(R.string.mnu_checkout_address_continue_btn) -> view
        // Searches depth first, trying each child in order. runCatching turns a branch without the
        // button into null, and the first hit is returned. If no branch has the button,
        // firstNotNullOf throws, and at the top that failure reaches the test.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { continueIn(view.getChildAt(it)) }.getOrNull() }
        else -> error("No continue button")
    }
}
