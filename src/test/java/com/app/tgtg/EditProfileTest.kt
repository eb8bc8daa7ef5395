/*
 * Edits the signed-in user's profile through EditDataActivity screens opened from the profile
 * rows. Each edit is checked twice: against the server's UserRecord through anna, and against the
 * profile rows after a pause and resume. One test saves a new name and then has a phone number
 * refused. The other has an invalid email rejected, then starts an email change that stays pending
 * and resends its verification mail.
 */
package com.app.tgtg

import android.view.View
import android.widget.TextView
import backend.BackendServer
import backend.UserRecord
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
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
import org.robolectric.android.controller.ActivityController

/** Job 39: the profile's data edited, a value the server refuses kept nowhere, an email change verified. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        // Signing in before each test lets openProfile start from the Me page.
        backend.signIn(app, "anna@example.com")
    }

    /**
     * Walks Me, then Settings, then Profile, and returns the profile as a controller so callers
     * can pause and resume it.
     */
    private fun openProfile(): ActivityController<ProfileActivity> {
        val (main, page) = launchMe()
        page.findViewById<View>(R.id.miSettings).performClick()
        val settings = next<SettingsActivity>(main)
        settings.findViewById<View>(R.id.tvProfile).performClick()
        return nextController(settings)
    }

    /**
     * Runs the given read on user 1001's record under the state lock; getValue throws if that user
     * is missing.
     */
    private fun <T> anna(read: UserRecord.() -> T): T = synchronized(backend.state) { backend.state.users.getValue("1001").read() }

    @Test
    fun changesTheNameAndKeepsNoRefusedPhoneNumber() {
        val profile = openProfile()
        val screen = profile.get()
        fun row(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("Anna Jensen", row(R.id.tvProfileName))

        screen.findViewById<View>(R.id.tvProfileName).performClick()
        val name = next<EditDataActivity>(screen)
        // The save action stays hidden until the input has been edited.
        assertEquals(View.GONE, name.binding.navigation.actionButton.visibility)
        name.binding.etInput.setText("Anna J. Holm")
        name.binding.navigation.actionButton.performClick()
        waitUntil { name.isFinishing }
        // this.name is needed because the local name (the edit screen) shadows the record's
        // property inside the lambda.
        assertEquals("Anna J. Holm", anna { this.name })
        profile.pause().resume()
        assertEquals("Anna J. Holm", row(R.id.tvProfileName))

        // A phone number with letters is refused: the screen stays and nobody keeps it.
        screen.findViewById<View>(R.id.tvProfilePhone).performClick()
        val phone = next<EditDataActivity>(screen)
        phone.binding.etInput.setText("20x0")
        phone.binding.navigation.actionButton.performClick()
        // Waits on saveDone rather than on finishing, because a refused save never closes the
        // screen.
        waitUntil { phone.viewModel.saveDone.value == true }
        assertFalse(phone.isFinishing)
        // The server still holds the earlier number.
        assertEquals("20304050", anna { phoneNumber })
        phone.binding.navigation.backButton.performClick()
        assertTrue(phone.isFinishing)
        profile.pause().resume()
        // The row shows the stored 20304050 with a "45 " prefix.
        assertEquals("45 20304050", row(R.id.tvProfilePhone))
    }

    @Test
    fun refusesAnInvalidEmailAndResendsTheMailOfAPendingChange() {
        val profile = openProfile().get()
        profile.findViewById<View>(R.id.tvProfileEmail).performClick()
        val screen = next<EditDataActivity>(profile)
        val input = screen.binding.etInput
        // The field is prefilled with the current email once it loads.
        waitUntil { input.text.toString() == "anna@example.com" }

        input.setText("anna.example")
        screen.binding.navigation.actionButton.performClick()
        waitUntil { input.error != null }
        assertEquals("Please enter a valid email address.", input.error.toString())
        // No pending change was recorded, so the malformed address never became one.
        assertNull(anna { pendingEmail })

        input.setText("anna.new@example.com")
        // Clears the old error so it does not carry over to the valid attempt.
        input.error = null
        screen.binding.navigation.actionButton.performClick()
        waitUntil { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Confirm your new email" }
        // The new address is only pending; the current email is not replaced until it is verified.
        assertEquals("anna.new@example.com", anna { pendingEmail })
        assertEquals(View.VISIBLE, screen.binding.verifyEmailLayout.visibility)
        assertTrue(screen.binding.titleText.text.contains("anna.new@example.com"))

        // Dismisses the confirmation so the next wait can only match a newly shown popup. The mail
        // count is read before the tap, so exactly one more mail is expected.
        shadowOf(app).latestPopupWindow.dismiss()
        val sent = anna { verificationMailsSent }
        screen.binding.verifyEmailBtn.performClick()
        waitUntil { anna { verificationMailsSent } == sent + 1 }
        waitUntil { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Check your inbox" }
    }
}
