/*
 * Drives the sign-in screens against a local BackendServer under Robolectric, clicking views from
 * the landing through the email, PIN, terms or Facebook steps and then checking both the screens
 * and the server's state. The sendEmail helper first proves that a malformed address is refused,
 * then submits the real one with padding and returns the email screen once it has started its next
 * activity, which each test then takes up by type. Login is judged by the token manager rather
 * than by the screens alone. The backend is handed to a JUnit rule, and setUp turns animations off
 * before each test.
 */
package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import app.db.orders.AuthRepository
import app.login.terms.TermsBottomSheetFragment
import backend.BackendServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf

/** Jobs 1 and 2: signing in by email and mailed PIN, a new email's sign-up, a Facebook user. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * One server per test instance; JUnit builds a fresh instance for each test method, so state
     * that one test seeds never reaches another.
     */
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    /**
     * A getter rather than a stored value, so it always reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Also a getter: each access asks the component's provider again instead of holding one token
     * manager for the whole test.
     */
    private val tokens get() = app.component.tokenManagerProvider.get()

    @Before
    fun setUp() {
        animationsOff(app)
    }

    /** The email screen from the landing, with [email] sent. */
    private fun sendEmail(email: String): EmailAccessActivity {
        // Each call starts from a fresh landing screen, so tests that use this helper never share
        // screens.
        val landing = openLanding()
        landing.findViewById<View>(R.id.btnContinueWithEmail).performClick()
        val emailScreen = next<EmailAccessActivity>(landing)
        // A malformed email is refused on the spot.
        emailScreen.binding!!.emailField.setText(email.substringBefore("."))
        emailScreen.binding!!.sendButton.performClick()
        assertEquals(View.VISIBLE, emailScreen.binding!!.emailError.visibility)
        // The spaces around the address check that input is trimmed before it is validated and
        // sent.
        emailScreen.binding!!.emailField.setText(" $email ")
        emailScreen.binding!!.sendButton.performClick()
        // Returns only once the screen has queued its next activity; the caller names the expected
        // type, the code screen for a known user and the terms screen for a new one.
        waitUntil { shadowOf(emailScreen).peekNextStartedActivity() != null }
        return emailScreen
    }

    @Test
    fun knownUserLogsInWithMailedCodeAfterWrongOnes() {
        val codeScreen = next<EmailCodeAccessActivity>(sendEmail("anna@example.com"))
        val code = codeScreen.binding!!
        assertTrue(code.tvDescription.text.contains("anna@example.com"))
        waitUntil { code.animationView.composition != null }
        val pin = backend.lastPinFor("anna@example.com")!!
        // Picks a PIN that cannot match the mailed one: 111111 when the real PIN is 000000, and
        // 000000 otherwise.
        code.pinInput.setText(if (pin == "000000") "111111" else "000000")
        code.pinInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // attempts counts failed submissions; waiting for 1 means the server has answered before
        // the error and the logged-out state are checked.
        waitUntil { codeScreen.attempts == 1 }
        assertEquals(View.VISIBLE, code.errorText.visibility)
        assertFalse(tokens.isLoggedIn())

        // The clear button must empty the field, or the correct PIN typed next would be appended
        // to the wrong one.
        codeScreen.findViewById<View>(R.id.clearButton).performClick()
        assertEquals("", code.pinInput.text.toString())
        code.pinInput.setText(pin)
        code.pinInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { shadowOf(codeScreen).peekNextStartedActivity() != null }
        val main = next<MainActivity>(codeScreen)
        assertTrue(tokens.isLoggedIn())
        // Handing over to the main shell finishes the code screen, so back does not return to the
        // PIN entry.
        assertTrue(codeScreen.isFinishing)
        // The log-in loads the user without reopening the app: Me shows the loyalty card.
        main.findViewById<View>(R.id.navigation_me).performClick()
        // currentFragment may be null while the tab switches, so the chain stays null-safe until
        // the card shows.
        waitUntil { main.currentFragment()?.view?.findViewById<View>(R.id.cvLoyaltyCard)?.visibility == View.VISIBLE }
    }

    @Test
    fun fourWrongCodesShowTheTooManyAttemptsPopup() {
        val codeScreen = next<EmailCodeAccessActivity>(sendEmail("anna@example.com"))
        val wrong = if (backend.lastPinFor("anna@example.com") == "000000") "111111" else "000000"
        // Each round waits for its own count before the next submission, so the four tries never
        // overlap; the popup must stay absent for rounds 1 to 3 and appear only after the fourth.
        for (attempt in 1..4) {
            codeScreen.binding!!.pinInput.setText(wrong)
            codeScreen.binding!!.pinInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
            waitUntil { codeScreen.attempts == attempt }
            if (attempt < 4) assertNull(shadowOf(app).latestPopupWindow)
        }
        waitUntil { shadowOf(app).latestPopupWindow != null }
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Too many wrong codes", popup.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        // Its button ignores taps in the first 500 ms of uptime.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The one-second clock advance above moves uptime past that window, so this click takes
        // effect.
        popup.findViewById<View>(R.id.btnPositive).performClick()
        // Confirming the popup closes the code screen and leaves the user logged out.
        assertTrue(codeScreen.isFinishing)
        assertFalse(tokens.isLoggedIn())
    }

    @Test
    fun newEmailSignsUpInThePickedCountry() {
        val terms = next<TermsAccessActivity>(sendEmail("nora@example.com"))
        val binding = terms.binding!!
        // The country popup must exist before the country field is tapped below.
        waitUntil { terms.popup != null }
        // Unticked terms keep continue off; ticked, it still signs nobody up without a country.
        assertFalse(binding.continueButton.isEnabled)
        binding.termsView.checkBox.performClick()
        // Counting users before the tap lets the test prove that no account was created without a
        // country.
        val usersBefore = backend.state.users.size
        binding.continueButton.performClick()
        // Idling the looper for a second lets any queued work run, so the absence of a started
        // activity is not just a timing gap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertNull(shadowOf(terms).peekNextStartedActivity())
        assertEquals(usersBefore, backend.state.users.size)

        binding.countryField.performClick()
        // Picks the first row of the country list, which the assertions below expect to be
        // Denmark.
        terms.popup!!.listView.performItemClick(null, 0, 0)
        binding.continueButton.performClick()
        waitUntil { shadowOf(terms).peekNextStartedActivity() != null }
        val optIn = next<OptInActivity>(terms)
        assertEquals("Never miss a meal", optIn.binding!!.header.text.toString())
        // The server thread also touches this state, so reads take the same lock.
        val user = synchronized(backend.state) { backend.state.userByEmail("nora@example.com")!! }
        assertEquals("DK", user.countryIso)
        assertTrue(tokens.isLoggedIn())
        // Denmark is not the US region.
        val authStore = app.component.authRepositoryImplProvider.get().store
        // first() takes one snapshot of the stored preferences; the flag must be present and
        // false, since a missing key would read as null and fail the check.
        assertEquals(false, runBlocking { authStore.data.first()[AuthRepository.USE_US_KEY] })
    }

    @Test
    fun facebookUserLogsIn() {
        // Links the token the test will hand back to an existing account, so the server logs that
        // user in rather than signing someone up.
        synchronized(backend.state) { backend.state.thirdPartyUsers["FACEBOOK:fb-token-5"] = backend.state.userByEmail("anna@example.com")!!.userId }
        online(app)
        val landing = openLanding()
        landing.findViewById<View>(R.id.btnContinueWithFacebook).performClick()
        // Idling commits the pending fragment transaction, so the terms sheet can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = landing.supportFragmentManager.findFragmentByTag(LoginActivity.TERMS_SHEET) as TermsBottomSheetFragment
        waitUntil { sheet.popup != null }
        sheet.binding!!.termsView.checkBox.performClick()
        sheet.binding!!.btnContinue.performClick()

        // The SDK's activity is never run: the test reads the request it was given and answers it
        // directly.
        val login = shadowOf(landing).nextStartedActivity
        assertEquals(FacebookActivity::class.java.name, login.component!!.className)
        val request = login.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // The token reuses the request's app id and permissions so the SDK accepts it as the
        // answer to that request.
        val token = AccessToken("fb-token-5", request.applicationId, "5", request.permissions, null, null, null, null, null, null)
        val answer = Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
        // Delivers the answer as if the SDK's activity had returned it with RESULT_OK.
        shadowOf(landing).receiveResult(login, Activity.RESULT_OK, answer)
        waitUntil { shadowOf(landing).peekNextStartedActivity() != null }
        next<MainActivity>(landing)
        assertTrue(tokens.isLoggedIn())
    }
}
