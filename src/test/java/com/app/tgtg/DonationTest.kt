package com.app.tgtg

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import app.checkout.EmbeddedCheckoutFragment
import backend.BackendServer
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The donation screen: the seeded charity item, its amounts in the checkout sheet, closing. */
@RunWith(RobolectricTestRunner::class)
class DonationTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun donateOpensTheCheckoutSheetWithTheAmounts() {
        signIn("anna@example.com")
        val intent = Intent(app, DonationActivity::class.java).putExtra("item_id", "3005")
        val activity = Robolectric.buildActivity(DonationActivity::class.java, intent).setup().get()

        val name = activity.findViewById<TextView>(R.id.tvDonationName)
        waitUntil { name.text.isNotEmpty() }
        assertEquals("Meals for a neighbour", name.text.toString())

        activity.findViewById<View>(R.id.btnPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        val view = sheet.requireView()
        val one = view.findViewById<ToggleButton>(R.id.donationOne)
        // The amounts are the backend's price of one, two and three meals.
        waitUntil { one.text.contains(".") }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.donationQuantitySelector).visibility)
        val amounts = listOf(R.id.donationOne, R.id.donationTwo, R.id.donationThree)
            .map { view.findViewById<ToggleButton>(it).text.toString() }
        assertEquals(listOf("25.00", "50.00", "75.00"), amounts.map { it.substringAfterLast(' ') })
        assertTrue(one.isChecked)

        // Picking the second amount moves the selection.
        view.findViewById<ToggleButton>(R.id.donationTwo).performClick()
        assertTrue(view.findViewById<ToggleButton>(R.id.donationTwo).isChecked)
        assertTrue(!one.isChecked)

        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.ivClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDonationEndsOnTheThankYouScreen() {
        // The purchase host the checkout hands a paid donation to.
        val intent = Intent(app, PostPurchaseActivity::class.java).putExtra("isDonation", true)
        val activity = Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            app.getString(R.string.donation_success_title),
            activity.findViewById<TextView>(R.id.tvTitle).text.toString()
        )
        activity.findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(activity.isFinishing)
    }

    private fun signIn(email: String) = backend.signIn(app, email)
}
