/*
 * Walks a buyer from payment confirmation through the prompts that follow, in order: phone
 * explanation, phone number, receipt email, email explanation and notification explanation, ending
 * with the activity finishing. setUp clears the user's phone and email verification in backend
 * state before anything launches. Notifications are turned off on the shadow manager, so the flow
 * reaches the notification step. After each screen change the test checks what the backend stored,
 * reading it under the state's lock.
 */
package com.app.tgtg

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 26, the prompts after a purchase: phone number, receipt email and newsletter, notifications. */
@RunWith(RobolectricTestRunner::class)
class PostPurchasePromptsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        // The buyer has no phone number and has not verified the email yet.
        synchronized(backend.state) { backend.state.users.getValue("1001").apply { phoneNumber = null; phoneCountryCode = null; emailVerified = false } }
    }

    @Test
    fun afterTheCelebrationTheBuyerIsAskedForAPhoneNumberAReceiptEmailAndNotifications() {
        // Notifications are switched off before launch, because the notification step at the end
        // depends on it.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val item = openItem(backend.launchDiscover(app, "anna@example.com"), "Bread and pastries")
        val sheet = openSheet(item, item.binding.btnPositive)
        sheet.binding!!.btnAllergensPositive.performClick()
        sheet.binding!!.btnBuy.performClick()
        val wait = payWith(item, sheet, "PayPal")
        // single with a predicate fails if payment created no order, or more than one, for this
        // user and item.
        val order = synchronized(backend.state) { backend.state.orders.values.single { it.userId == "1001" && it.itemId == "3001" } }
        val activity = backend.confirmPayment(item, wait, order.orderId)
        // screen drains the main looper and then returns the activity's only fragment; single()
        // fails if a transition left two fragments attached.
        val screen = { shadowOf(Looper.getMainLooper()).idle(); activity.supportFragmentManager.fragments.single() }
        screen()
        // The first screen is left through its positive button.
        activity.findViewById<View>(R.id.btnPositive).performClick()

        // First the phone number's explanation, whose yes leads to the number.
        screen()
        assertEquals(app.getString(R.string.phone_explanation_title), activity.findViewById<TextView>(R.id.header).text.toString())
        activity.findViewById<View>(R.id.btnPositive).performClick()
        // The yes on the explanation replaces it with the phone prompt, whose binding is read
        // directly.
        val phone = (screen() as PhonePromptFragment).binding!!
        // The labels are checked as shown: the secondary button saves and the primary button
        // declines.
        assertEquals(
            listOf("Add your phone number", "The store can then call you if something changes with your order.", "Save phone number", "Not now"),
            listOf(phone.headerView, phone.bodyView, phone.secondaryButton, phone.primaryButton).map { it.text.toString() },
        )
        assertNotNull(phone.iconView.drawable)
        assertEquals("45", phone.countryCodeInput.text.toString())
        phone.phoneNumberInput.setText("")
        // With an empty number the save button is disabled, so no click could submit it.
        assertFalse(phone.secondaryButton.isEnabled)
        // A number the backend refuses keeps the prompt; a right one is saved on the profile.
        phone.phoneNumberInput.setText("123")
        // The rejection comes back asynchronously, so the error label is awaited instead of read
        // right after the click.
        phone.secondaryButton.performClick()
        waitUntil { phone.errorLabel.visibility == View.VISIBLE }
        assertTrue(screen() is PhonePromptFragment)
        assertEquals("Please enter a valid phone number.", phone.errorLabel.text.toString())
        phone.phoneNumberInput.setText("20304050")
        // Editing the number hides the error label at once.
        assertEquals(View.GONE, phone.errorLabel.visibility)
        phone.secondaryButton.performClick()
        // The email prompt becomes the only fragment only after the save has gone through.
        waitUntil { activity.supportFragmentManager.fragments.singleOrNull() is EmailPromptFragment }
        // The pair stored on the user must be the prefilled country code and the typed number.
        assertEquals("45" to "20304050", synchronized(backend.state) { backend.state.users.getValue("1001").let { it.phoneCountryCode to it.phoneNumber } })

        // Then the receipt email: a wrong address is refused, a right one is saved on the order.
        val email = (screen() as EmailPromptFragment).binding!!
        // The email field starts prefilled with the sign-in address.
        assertEquals("anna@example.com", email.emailInput.text.toString())
        email.emailInput.setText("anna@example")
        email.submitButton.performClick()
        // The malformed-address error shows right after the click, and nothing is written to the
        // order.
        assertEquals("Please enter a valid email address.", email.errorText.text.toString())
        assertNull(synchronized(backend.state) { backend.state.orders.getValue(order.orderId).confirmationEmail })
        email.emailInput.setText("receipts@anna.dk")
        assertEquals(View.GONE, email.errorText.visibility)
        // Submitting through the keyboard's Done action must also save the address and move on.
        email.emailInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { activity.supportFragmentManager.fragments.singleOrNull() is EmailExplanationFragment }
        assertEquals("receipts@anna.dk", synchronized(backend.state) { backend.state.orders.getValue(order.orderId).confirmationEmail })

        (screen() as EmailExplanationFragment).binding!!.positiveButton.performClick()
        waitUntil { activity.supportFragmentManager.fragments.singleOrNull() is NotificationExplanationFragment }
        // Accepting the email explanation leaves newsletter opt-in set on the user.
        assertTrue(synchronized(backend.state) { backend.state.users.getValue("1001").newsletterOptIn })

        // Notifications are off, so they are offered last; "not now" closes the screen.
        (screen() as NotificationExplanationFragment).binding!!.negativeButton.performClick()
        // Declining the last prompt finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
