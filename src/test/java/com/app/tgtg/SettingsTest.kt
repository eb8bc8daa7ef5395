package com.app.tgtg

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val tokens get() = app.component.tokenManagerProvider.get()

    @Before
    fun setUp() {
        animationsOff(app)
        backend.signIn(app, "mia@example.com")
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchUser().getOrThrow() }
    }

    @Test
    fun exportsDataThroughPrivacyAndLogsOutToTheLauncher() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(texts(settings.window.decorView).contains("mia@example.com"))

        settings.findViewById<View>(R.id.tvPrivacy).performClick()
        val legalIntent = shadowOf(settings).nextStartedActivity
        assertEquals(LegalActivity::class.java.name, legalIntent.component!!.className)
        val legal = Robolectric.buildActivity(LegalActivity::class.java, legalIntent).setup().get()
        legal.findViewById<View>(R.id.tvExportData).performClick()
        val exportIntent = shadowOf(legal).nextStartedActivity
        val export = Robolectric.buildActivity(PrivacyActionActivity::class.java, exportIntent).setup().get()
        export.findViewById<View>(R.id.btnConfirm).performClick()
        val message = export.findViewById<TextView>(R.id.tvMessage)
        waitUntil { message.visibility == View.VISIBLE }
        assertEquals("Your data is on its way to mia@example.com.", message.text.toString())
        assertEquals(listOf("mia@example.com"), synchronized(backend.state) { backend.state.dataExports.toList() })

        settings.findViewById<View>(R.id.btnLogout).performClick()
        waitUntil { settings.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertFalse(tokens.isLoggedIn())
        assertFalse(app.component.checkoutConfigHolderProvider.get().isLoggedIn())
        assertTrue(synchronized(backend.state) { backend.state.sessionsByAccess.values.none { it.userId == "1003" } })
    }

    @Test
    fun deletingTheAccountNeedsItsEmail() {
        val start = Intent(app, PrivacyActionActivity::class.java)
            .putExtra(PrivacyActionActivity.EXTRA_ACTION, PrivacyActionActivity.ACTION_DELETE)
        val screen = Robolectric.buildActivity(PrivacyActionActivity::class.java, start).setup().get()
        val email = screen.findViewById<EditText>(R.id.etEmail)
        val message = screen.findViewById<TextView>(R.id.tvMessage)

        email.setText("anna@example.com")
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals("This is not the email of your account.", message.text.toString())
        assertTrue(synchronized(backend.state) { "1003" in backend.state.users })

        email.setText(" Mia@Example.com ")
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { screen.isFinishing }
        assertFalse(synchronized(backend.state) { "1003" in backend.state.users })
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(tokens.isLoggedIn())
    }
}
