package com.app.tgtg

import android.app.Activity
import android.widget.TextView
import androidx.datastore.preferences.core.Preferences
import app.db.orders.AuthRepository
import app.privacy.CookiesDetailDialogFragment
import backend.BackendServer
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import db.AppSettings
import kotlinx.coroutines.flow.first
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
class TrackingConsentTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
    }

    private fun marketingStore(): Preferences = runBlocking { app.component.marketingDataStoreProvider.get().data.first() }

    private fun answers() = synchronized(backend.state) { backend.state.anonymousEvents.filter { it.first == "consent_answered" } }

    @Test
    fun showsTheMarketingDetailsThenAcceptsAllAndDismissingLaterRefusesTracking() {
        val screen = Robolectric.buildActivity(TrackingConsentActivity::class.java).setup().get()
        waitUntil { synchronized(backend.state) { backend.state.anonymousEvents.any { it.first == "consent_screen_shown" } } }

        screen.binding.btnMarketingInfo.performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag("Cookies Detail Fragment")?.view != null }
        val details = screen.supportFragmentManager.findFragmentByTag("Cookies Detail Fragment") as CookiesDetailDialogFragment
        assertEquals("Marketing", details.binding!!.title.text.toString())
        val shown = texts(details.binding!!.detailsContainer)
        assertTrue(shown.toString(), shown.containsAll(listOf("Personalised offers", "Marketing partners", "Service: Advertising partner")))
        details.binding!!.closeButton.performClick()

        screen.binding.btnAcceptAll.performClick()
        waitUntil { answers().isNotEmpty() && marketingStore()[AuthRepository.MARKETING_CONSENT_KEY] == true && marketingStore()[AuthRepository.ANALYTICS_CONSENT_KEY] == true }
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("trackingConsent", false))
        assertTrue(AppSettings.appsettings.getBoolean("trackingConsent", false))
        assertEquals("true", answers().last().second["tracking"])

        // Opened again, the switch shows the consent; dismissing refuses every optional tracking.
        val again = Robolectric.buildActivity(TrackingConsentActivity::class.java).setup().get()
        assertTrue(again.binding.consentSwitch.isChecked)
        again.binding.btnClose.performClick()
        waitUntil { answers().size == 2 }
        assertFalse(AppSettings.appsettings.getBoolean("trackingConsent", true))
        assertEquals("false", answers().last().second["tracking"])
        assertTrue(again.isFinishing)
    }
}
