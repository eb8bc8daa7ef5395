package com.app.tgtg

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The prompts after buying: the receipt email is checked and saved on the order, and a phone number is asked for after its explanation. */
@RunWith(RobolectricTestRunner::class)
class PostPurchasePromptsTest {
    private val backend = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun startBackend() {
        backend.start()
        backend.pointAppAt(app)
        animationsOff(app)
        backend.signIn(app, "anna@example.com")
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchUser().getOrThrow() }
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun launch(prompt: String): PostPurchaseActivity {
        val intent = Intent(app, PostPurchaseActivity::class.java)
            .putExtra(PostPurchaseActivity.EXTRA_PROMPT, prompt)
            .putExtra("RECEIPT_ID", "5001")
        val activity = Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theReceiptEmailIsCheckedThenSavedOnTheOrder() {
        val activity = launch(PostPurchaseActivity.PROMPT_EMAIL)
        val prompt = activity.supportFragmentManager.fragments.single() as EmailPromptFragment
        val binding = prompt.binding!!
        assertEquals("anna@example.com", binding.emailInput.text.toString())
        // The prompt comes in step by step and ends with the keyboard on the input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1f, binding.submitButton.alpha)
        assertTrue(binding.emailInput.hasFocus())
        assertTrue(shadowOf(app.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)

        binding.emailInput.setText("anna@example")
        binding.submitButton.performClick()
        assertEquals(View.VISIBLE, binding.errorText.visibility)
        assertEquals("Please enter a valid email address.", binding.errorText.text.toString())
        assertNull(synchronized(backend.state) { backend.state.orders.getValue("5001").confirmationEmail })

        // Typing hides the error; Done on the keyboard submits.
        binding.emailInput.setText("receipts@anna.dk")
        assertEquals(View.GONE, binding.errorText.visibility)
        binding.emailInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        waitUntil { activity.supportFragmentManager.fragments.singleOrNull() is EmailExplanationFragment }
        assertEquals("receipts@anna.dk", synchronized(backend.state) { backend.state.orders.getValue("5001").confirmationEmail })

        val optIn = activity.supportFragmentManager.fragments.single() as EmailExplanationFragment
        optIn.binding!!.positiveButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePhonePromptWaitsForANumber() {
        val activity = launch(PostPurchaseActivity.PROMPT_PHONE)
        // First the explanation, whose yes leads to the phone prompt.
        activity.supportFragmentManager.fragments.single() as PhoneExplanationFragment
        assertEquals(app.getString(R.string.phone_explanation_title), activity.findViewById<TextView>(R.id.header).text.toString())
        activity.findViewById<View>(R.id.btnPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = (activity.supportFragmentManager.fragments.single() as PhonePromptFragment).binding!!
        // The user's country's calling code is offered; without a number the button stays off.
        assertEquals("45", binding.countryCodeInput.text.toString())
        binding.phoneNumberInput.setText("")
        assertFalse(binding.secondaryButton.isEnabled)
        binding.phoneNumberInput.setText("20304050")
        assertTrue(binding.secondaryButton.isEnabled)
        binding.secondaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
