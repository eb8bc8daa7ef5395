package com.app.tgtg

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The prompts after the celebration: a phone number after its explanation, the receipt email checked and saved on the order, then notifications. */
@RunWith(RobolectricTestRunner::class)
class PostPurchasePromptsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        // The buyer has no phone number and has not verified the email yet.
        synchronized(backend.state) { backend.state.users.getValue("1001").apply { phoneNumber = null; emailVerified = false } }
        backend.signIn(app, "anna@example.com")
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchUser().getOrThrow() }
    }

    @Test
    fun afterTheCelebrationTheBuyerIsAskedForAPhoneNumberAReceiptEmailAndNotifications() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // As the checkout starts it once the order is paid.
        val intent = Intent(app, PostPurchaseActivity::class.java).putExtra("RECEIPT_ID", "5001")
            .putExtra("QUANTITY", 1).putExtra("IS_CHARITY", false).putExtra("IS_MANUFACTURER", false)
        val activity = Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
        val screen = { shadowOf(Looper.getMainLooper()).idle(); activity.supportFragmentManager.fragments.single() }
        screen()
        activity.findViewById<View>(R.id.btnPositive).performClick()

        // First the phone number's explanation, whose yes leads to the number.
        screen()
        assertEquals(app.getString(R.string.phone_explanation_title), activity.findViewById<TextView>(R.id.header).text.toString())
        activity.findViewById<View>(R.id.btnPositive).performClick()
        val phone = (screen() as PhonePromptFragment).binding!!
        assertEquals("45", phone.countryCodeInput.text.toString())
        phone.phoneNumberInput.setText("")
        assertFalse(phone.secondaryButton.isEnabled)
        phone.phoneNumberInput.setText("20304050")
        phone.secondaryButton.performClick()

        // Then the receipt email: a wrong address is refused, a right one is saved on the order.
        val email = (screen() as EmailPromptFragment).binding!!
        assertEquals("anna@example.com", email.emailInput.text.toString())
        email.emailInput.setText("anna@example")
        email.submitButton.performClick()
        assertEquals("Please enter a valid email address.", email.errorText.text.toString())
        assertNull(synchronized(backend.state) { backend.state.orders.getValue("5001").confirmationEmail })
        email.emailInput.setText("receipts@anna.dk")
        assertEquals(View.GONE, email.errorText.visibility)
        email.emailInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { activity.supportFragmentManager.fragments.singleOrNull() is EmailExplanationFragment }
        assertEquals("receipts@anna.dk", synchronized(backend.state) { backend.state.orders.getValue("5001").confirmationEmail })
        (screen() as EmailExplanationFragment).binding!!.positiveButton.performClick()

        // Notifications are off, so they are offered last; "not now" closes the screen.
        (screen() as NotificationExplanationFragment).binding!!.negativeButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
