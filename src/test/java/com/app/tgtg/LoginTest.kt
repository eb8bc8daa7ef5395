package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 1 and 2: from the landing screen to a session by email and mailed PIN. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val tokens get() = app.component.tokenManagerProvider.get()

    @Test
    fun knownUserLogsInWithMailedCode() {
        val landing = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("Save good food from going to waste", landing.findViewById<TextView>(R.id.tvLandingTitle).text.toString())
        landing.findViewById<View>(R.id.btnContinueWithEmail).performClick()
        val toEmail = shadowOf(landing).nextStartedActivity
        assertEquals(EmailAccessActivity::class.java.name, toEmail.component!!.className)

        val emailScreen = Robolectric.buildActivity(EmailAccessActivity::class.java, toEmail).setup().get()
        val email = emailScreen.binding!!
        // A malformed email is refused on the spot.
        email.emailField.setText("anna@example")
        email.sendButton.performClick()
        assertEquals(View.VISIBLE, email.emailError.visibility)
        assertNull(shadowOf(emailScreen).peekNextStartedActivity())

        email.emailField.setText(" anna@example.com ")
        email.sendButton.performClick()
        val toCode = nextStarted(emailScreen)
        assertEquals(EmailCodeAccessActivity::class.java.name, toCode.component!!.className)

        val codeScreen = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, toCode).setup().get()
        val code = codeScreen.binding!!
        assertTrue(code.tvDescription.text.contains("anna@example.com"))
        code.pinInput.setText(backend.lastPinFor("anna@example.com"))
        code.pinInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val toMain = nextStarted(codeScreen)
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertTrue(tokens.isLoggedIn())
        assertTrue(codeScreen.isFinishing)
    }

    @Test
    fun wrongCodesShowAnErrorThenTheTooManyAttemptsPopup() {
        runBlocking { app.component.apiServiceProvider.get().authByEmail(EmailAuthenticateRequest("anna@example.com")).getOrThrow() }
        val pin = backend.lastPinFor("anna@example.com")!!
        val wrong = if (pin == "000000") "111111" else "000000"
        val start = Intent(app, EmailCodeAccessActivity::class.java).putExtra(LoginViewModel.EXTRA_EMAIL, "anna@example.com")
        val codeScreen = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, start).setup().get()
        val code = codeScreen.binding!!

        fun typeWrongCode(attempt: Int) {
            code.pinInput.setText(wrong)
            code.pinInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
            waitUntil { codeScreen.attempts == attempt }
        }
        typeWrongCode(1)
        assertEquals(View.VISIBLE, code.errorText.visibility)
        assertNull(shadowOf(app).latestPopupWindow)

        // Clearing leaves room for a new code.
        codeScreen.findViewById<View>(R.id.clearButton).performClick()
        assertEquals("", code.pinInput.text.toString())

        typeWrongCode(2)
        typeWrongCode(3)
        assertNull(shadowOf(app).latestPopupWindow)
        typeWrongCode(4)
        waitUntil { shadowOf(app).latestPopupWindow != null }
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Too many wrong codes", popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertFalse(tokens.isLoggedIn())

        // The user reads the popup before tapping (its button ignores taps in the first 500 ms of uptime).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        popup.findViewById<View>(R.id.btnPositive).performClick()
        assertTrue(codeScreen.isFinishing)
        assertNull(shadowOf(codeScreen).peekNextStartedActivity())
    }

    /** Runs the main looper until [activity] starts another activity, and returns its intent. */
    private fun nextStarted(activity: Activity): Intent {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }
}
