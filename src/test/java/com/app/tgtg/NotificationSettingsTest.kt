/*
 * Robolectric test of the notification settings screen, reached from the Me tab through Settings.
 * The saved state is read back from the backend's push settings for user 1003. The screen loads
 * the stored values, enables Save only after something changes, and disables it again once saved.
 * Leaving through the toolbar back with an unsaved change raises an AlertDialog, whose positive
 * button saves the change and finishes the screen.
 */
package com.app.tgtg

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 41: switches saved, and changes saved on the way out close the screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
    }

    /**
     * Takes a copy of user 1003's settings under the state lock, so each check compares a fixed
     * snapshot.
     */
    private fun stored() = synchronized(backend.state) { backend.state.pushSettingsOf("1003").toMap() }

    @Test
    fun switchesOffersOffAndAMondayReminderOnThenSavesNewsOnTheWayOut() {
        backend.signIn(app, "mia@example.com")
        val (main, page) = launchMe()
        page.findViewById<View>(R.id.miSettings).performClick()
        val settings = next<SettingsActivity>(main)
        settings.findViewById<View>(R.id.tvNotifications).performClick()
        val screen = next<NotificationSettingsActivity>(settings)
        val offers = screen.findViewById<NotificationToggleView>(R.id.toggleOffers)
        val monday = screen.findViewById<DailyReminderSelectorView>(R.id.reminderMonday)
        val save = screen.findViewById<Button>(R.id.btnSave)
        // The offers switch shows as checked once the stored settings have loaded. Waiting on it
        // ensures the screen shows the backend values before any click.
        waitUntil { offers.isChecked }
        assertFalse(monday.isSelected)
        assertFalse(save.isEnabled)

        // Clicking the inner toggle rather than the row switches offers off, and selecting Monday
        // marks that reminder.
        offers.toggle.performClick()
        monday.performClick()
        assertTrue(monday.isSelected)
        // Any change enables Save.
        assertTrue(save.isEnabled)
        save.performClick()
        // Saving does not finish within the click, and the toast is the sign that it has.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Your notification settings are saved.", ShadowToast.getTextOfLatestToast())
        assertFalse(save.isEnabled)
        // A save made with the button keeps the screen open.
        assertFalse(screen.isFinishing)
        // The stored values are now: offers false, the Monday reminder true, and favourites, never
        // touched, still true.
        assertEquals(listOf(false, true, true), stored().let { listOf(it["OFFERS"], it["REMINDER_MONDAY"], it["FAVORITES"]) })

        // Leaving with a change asks first; saving it then closes the screen.
        screen.findViewById<NotificationToggleView>(R.id.toggleNews).toggle.performClick()
        screen.findViewById<View>(R.id.ivToolbarBack).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen finishes only after the save goes through, and NEWS then reads false in the
        // backend.
        waitUntil { screen.isFinishing }
        assertEquals(false, stored()["NEWS"])
    }
}
