/*
 * Drives the tracking-consent flow against a local backend: each test signs in, opens the main
 * screen with the consent dialog unanswered, then answers in the dialog or on the consent screen
 * reached through Manual settings. Results are read from the events the server records, the stored
 * flags and whether the dialog is still attached. Fragment commits and network calls finish after
 * a click returns, so the tests idle the main looper or poll with waitUntil before checking.
 */
package com.app.tgtg

import android.app.Activity
import android.widget.TextView
import androidx.datastore.preferences.core.Preferences
import app.db.orders.AuthRepository
import app.privacy.CookiesDetailDialogFragment
import app.privacy.EvriLioDialog
import backend.BackendServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import db.AppSettings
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Job 8: the main window asks for tracking consent until it is answered, in its dialog or the consent screen. */
@RunWith(RobolectricTestRunner::class)
class TrackingConsentTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        // Signing in before any launch makes LoginActivity go straight on to MainActivity, which
        // launchMain and manualSettings expect.
        backend.signIn(app, "anna@example.com")
    }

    /**
     * Blocks on the first emission of the data store's flow to take its current snapshot.
     */
    private fun marketingStore(): Preferences = runBlocking { app.component.marketingDataStoreProvider.get().data.first() }

    /**
     * Locked on the shared state, as every reader here does; each event pairs a name with its
     * string properties.
     */
    private fun events(name: String) = synchronized(backend.state) { backend.state.anonymousEvents.filter { it.first == name } }

    private fun consentDialog(main: MainActivity): EvriLioDialog? {
        // Fragment commits wait on the main looper, so idling first lets the tag lookup see a
        // dialog just shown or just dismissed.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag("EvriLioDialog") as EvriLioDialog?
    }

    @Test
    fun theDialogsSwitchAndAcceptStoreAndReportTheConsentOnce() {
        val main = launchMain(answerConsent = false)
        val dialog = consentDialog(main)!!
        val view = dialog.requireView()
        assertEquals(listOf("Accept", "Decline", "Manual settings"),
            listOf(R.id.btnAccept, R.id.btnDecline, R.id.btnManualSettings).map { view.findViewById<TextView>(it).text.toString() })

        view.findViewById<android.view.View>(R.id.btnMarketingInfo).performClick()
        // The details are a child of the dialog and are committed asynchronously, so their view is
        // awaited before the title is read.
        waitUntil { dialog.childFragmentManager.findFragmentByTag("Cookies Detail Fragment")?.view != null }
        val details = dialog.childFragmentManager.findFragmentByTag("Cookies Detail Fragment") as CookiesDetailDialogFragment
        assertEquals("Marketing", details.binding!!.title.text.toString())
        details.binding!!.closeButton.performClick()
        view.findViewById<android.view.View>(R.id.consentSwitch).performClick()
        // The switch is a draft until an answer.
        assertFalse(AppSettings.appsettings.getBoolean("trackingConsent", false))

        view.findViewById<android.view.View>(R.id.btnAccept).performClick()
        waitUntil { events("consent_answered").isNotEmpty() }
        // Properties are strings, so the answer is compared as "true".
        assertEquals("true", events("consent_answered").last().second["tracking"])
        assertNull(consentDialog(main))
        // Answered, the main window opens without it.
        assertNull(consentDialog(launchMain(answerConsent = false)))
    }

    @Test
    fun manualSettingsAnswerTheDialogAndDeclineClosesIt() {
        val main = launchMain(answerConsent = false)
        consentDialog(main)!!.requireView().findViewById<android.view.View>(R.id.btnDecline).performClick()
        waitUntil { events("consent_answered").isNotEmpty() }
        assertEquals("false", events("consent_answered").last().second["tracking"])
        // The default true means this passes only if false was actually stored, not merely left
        // unset.
        assertFalse(AppSettings.appsettings.getBoolean("trackingConsent", true))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(consentDialog(main))
    }

    @Test
    fun manualSettingsOpenTheConsentScreenWhoseAnswerClosesTheDialog() {
        val (main, screen) = manualSettings()
        waitUntil { events("consent_screen_shown").isNotEmpty() }
        // setUp signed in, so the screen reports loggedIn as "true".
        assertEquals("true", events("consent_screen_shown").last().second["loggedIn"])

        screen.binding.btnAcceptAll.performClick()
        // The accept-all answer reaches the marketing store asynchronously, hence the poll.
        waitUntil { marketingStore()[AuthRepository.MARKETING_CONSENT_KEY] == true }
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Exactly one event: the screen's answer is reported once even though it also settles the
        // dialog.
        assertEquals(listOf("true"), answers())

        // Back on the main screen, the dialog the screen was opened from is gone.
        main.pause().resume()
        // Idling after the pause and resume lets the main screen finish its resume work before the
        // dialog is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(consentDialog(main.get()))
    }

    @Test
    fun backAfterASwitchRejectsAllAndAnswersTheDialogOnce() {
        val (main, screen) = manualSettings()
        screen.binding.consentSwitch.performClick()
        screen.binding.btnBack.performClick()
        // Going back after touching the switch reports a single "false" answer.
        assertEquals(listOf("false"), answers())
        assertTrue(screen.isFinishing)
        // With default false, this shows only that no true consent was stored.
        assertFalse(AppSettings.appsettings.getBoolean("trackingConsent", false))
        main.pause().resume()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(consentDialog(main.get()))
    }

    /** From the launcher through the consent dialog's "Manual settings": the main screen and the consent screen. */
    private fun manualSettings(): Pair<ActivityController<MainActivity>, TrackingConsentActivity> {
        // A controller, so the tests can pause and resume the main screen later.
        val main = nextController<MainActivity>(Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        consentDialog(main.get())!!.requireView().findViewById<android.view.View>(R.id.btnManualSettings).performClick()
        return main to next(main.get())
    }

    /** The tracking values of the consent answers reported, once those in flight have landed. */
    private fun answers(): List<String?> {
        waitUntil { events("consent_answered").isNotEmpty() }
        // Gives any duplicate report in flight time to land, so a one-item list means one report.
        Thread.sleep(500)
        return events("consent_answered").map { it.second["tracking"] }
    }
}
