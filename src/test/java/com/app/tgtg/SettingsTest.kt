/*
 * Covers the settings screen reached from the Me page for a signed-in user. It checks the account
 * email and version, exporting data and deleting the account through the privacy screens, and
 * logging out to the launcher. Each screen is reached by a click on the one before, and next takes
 * the activity that screen started. Each outcome is checked on screen, in the backend's state
 * under its lock, and in the token manager from the application component.
 */
package com.app.tgtg

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 43: the settings with the app's version, the privacy actions and logging out. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Resolved from the provider on every access, not once when the test class is built.
     */
    private val tokens get() = app.component.tokenManagerProvider.get()

    @Before
    fun setUp() {
        animationsOff(app)
        // Signing in before any screen opens gives the settings Mia's account; the checks below
        // use her user id 1003.
        backend.signIn(app, "mia@example.com")
    }

    private fun openSettings(): SettingsActivity {
        // launchMe gives the main activity and the Me page view; the settings screen is started by
        // main, so next takes it from there.
        val (main, page) = launchMe()
        page.findViewById<View>(R.id.miSettings).performClick()
        return next(main)
    }

    @Test
    fun exportsDataThroughPrivacyAndLogsOutToTheLauncher() {
        val settings = openSettings()
        assertTrue(texts(settings.window.decorView).contains("mia@example.com"))
        assertEquals("Version 1.0", settings.findViewById<TextView>(R.id.tvVersion).text.toString())

        settings.findViewById<View>(R.id.tvPrivacy).performClick()
        val legal = next<LegalActivity>(settings)
        legal.findViewById<View>(R.id.tvExportData).performClick()
        val export = next<PrivacyActionActivity>(legal)
        export.findViewById<View>(R.id.btnConfirm).performClick()
        val message = export.findViewById<TextView>(R.id.tvMessage)
        waitUntil { message.visibility == View.VISIBLE }
        assertEquals("Your data is on its way to mia@example.com.", message.text.toString())
        // Exactly one export was asked for, addressed to the account's email.
        assertEquals(listOf("mia@example.com"), synchronized(backend.state) { backend.state.dataExports.toList() })

        // Logout is clicked on the settings screen held from before, with the privacy screens
        // opened on top of it.
        settings.findViewById<View>(R.id.btnLogout).performClick()
        waitUntil { settings.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertFalse(tokens.isLoggedIn())
        // Logout must also clear the login state held by the checkout configuration, not only the
        // token manager.
        assertFalse(app.component.checkoutConfigHolderProvider.get().isLoggedIn())
        // No backend session remains for user 1003, so logout also ended the session on the
        // backend.
        assertTrue(synchronized(backend.state) { backend.state.sessionsByAccess.values.none { it.userId == "1003" } })
    }

    @Test
    fun deletingTheAccountNeedsItsEmail() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.tvPrivacy).performClick()
        val legal = next<LegalActivity>(settings)
        legal.findViewById<View>(R.id.tvDeleteAccount).performClick()
        val screen = next<PrivacyActionActivity>(legal)
        val email = screen.findViewById<EditText>(R.id.etEmail)
        val message = screen.findViewById<TextView>(R.id.tvMessage)

        // Another account's email is refused at once with a message, and the user stays on the
        // backend.
        email.setText("anna@example.com")
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals("This is not the email of your account.", message.text.toString())
        assertTrue(synchronized(backend.state) { "1003" in backend.state.users })

        // Surrounding spaces and capitals still match Mia's email, so the comparison trims and
        // ignores case.
        email.setText(" Mia@Example.com ")
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { screen.isFinishing }
        assertFalse(synchronized(backend.state) { "1003" in backend.state.users })
        // After deletion the app goes to the launcher with the token manager logged out.
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(tokens.isLoggedIn())
    }
}
