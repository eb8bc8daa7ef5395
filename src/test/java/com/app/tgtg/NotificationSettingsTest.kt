package com.app.tgtg

import android.widget.Button
import backend.BackendServer
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
    }

    @Test
    fun switchesOffersOffAndAMondayReminderOnThenSaves() {
        backend.signIn(app, "mia@example.com")
        val screen = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        val offers = screen.findViewById<NotificationToggleView>(R.id.toggleOffers)
        val monday = screen.findViewById<DailyReminderSelectorView>(R.id.reminderMonday)
        val save = screen.findViewById<Button>(R.id.btnSave)
        waitUntil { offers.isChecked }
        assertFalse(monday.isSelected)
        assertFalse(save.isEnabled)

        offers.toggle.performClick()
        monday.performClick()
        assertTrue(monday.isSelected)
        assertTrue(save.isEnabled)
        save.performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Your notification settings are saved.", ShadowToast.getTextOfLatestToast())
        assertFalse(save.isEnabled)
        val stored = synchronized(backend.state) { backend.state.pushSettingsOf("1003").toMap() }
        assertEquals(false, stored["OFFERS"])
        assertEquals(true, stored["REMINDER_MONDAY"])
        assertEquals(true, stored["FAVORITES"])
    }
}
