/*
 * Follows a signed-in user from the Me page to the store login screen and fills in both of its
 * forms, a store recommendation and a store sign-up. The forms are fragments swapped into
 * storeLoginContent and read back through content(). Each submission is checked in the backend's
 * state under its lock. The sign-up is sent only after a confirmation dialog. Its form closes when
 * the backend answers, which the last steps check by opening a second form.
 */
package com.app.tgtg

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Store owners, from the Me page's store login: recommending a store and signing one up. */
@RunWith(RobolectricTestRunner::class)
class StoreOwnersTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun recommendingAndSigningUpAStoreReachTheBackend() {
        backend.signIn(app, "anna@example.com")
        val (main, page) = launchMe()
        page.findViewById<View>(R.id.miStoreLogin).performClick()
        // The store login screen is started by the main activity, not the page view, so it is
        // taken from main.
        val screen = next<StoreLoginActivity>(main)
        // The large sign-up button keeps its default title.
        assertEquals("Sign up your store", screen.findViewById<TextView>(R.id.title).text.toString())
        // A local function, so each call reads whichever fragment fills the content area at that
        // moment.
        fun content() = screen.supportFragmentManager.findFragmentById(R.id.storeLoginContent)

        screen.findViewById<View>(R.id.btnRecommendStore).performClick()
        waitUntil { content() is RecommendStoreFragment }
        val recommend = (content() as RecommendStoreFragment).binding!!
        // Text is set on the binding's inputs directly; the name and postal code are expected
        // inside the single message the backend stores.
        recommend.nameInput.text = "Corner Bakery"
        recommend.postalCodeInput.text = "2100"
        recommend.btnSend.performClick()
        // The toast marks the send as finished, so the backend state is read only after it.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Thank you! We will be in touch." }
        val suggestion = synchronized(backend.state) { backend.state.businessSupportRequests.single() }
        assertEquals("1001", suggestion.userId)
        assertTrue(suggestion.message, "Corner Bakery" in suggestion.message && "2100" in suggestion.message)

        screen.findViewById<View>(R.id.btnSignUpStore).performClick()
        waitUntil { content() is StoreSignupFragment }
        val signup = (content() as StoreSignupFragment).binding!!
        // The email has a trailing space that the stored email lacks, and no country code is
        // typed, yet the backend receives 45.
        signup.emailInput.text = "owner@cornerbakery.dk "
        signup.phoneInput.text = "20304050"
        signup.btnSignup.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { synchronized(backend.state) { backend.state.selfOnboardings.isNotEmpty() } }
        val onboarding = synchronized(backend.state) { backend.state.selfOnboardings.single() }
        assertEquals(listOf("owner@cornerbakery.dk", "45", "20304050"), listOf(onboarding.email, onboarding.phoneCountryCode, onboarding.phoneNumber))

        // The answer closes the form; a second sign-up's form stays open until its own answer.
        waitUntil { content() !is StoreSignupFragment }
        screen.findViewById<View>(R.id.btnSignUpStore).performClick()
        // One idle lets the fragment swap run but waits for no backend answer, so the new form
        // must still be in place.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(content() is StoreSignupFragment)
    }
}
