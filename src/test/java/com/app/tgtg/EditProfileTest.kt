package com.app.tgtg

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        backend.signIn(app, "anna@example.com")
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchUser().getOrThrow() }
    }

    /** Opens the profile and taps the row with [rowId]: the edit screen it starts. */
    private fun editFromProfile(rowId: Int): EditDataActivity {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(rowId).performClick()
        val intent = shadowOf(profile).nextStartedActivity
        return Robolectric.buildActivity(EditDataActivity::class.java, intent).setup().get()
    }

    private fun anna() = synchronized(backend.state) { backend.state.users.getValue("1001") }

    @Test
    fun changesTheNameAndThePhoneNumber() {
        val name = editFromProfile(R.id.tvProfileName)
        assertEquals("Anna Jensen", name.binding.etInput.text.toString())
        assertEquals(View.GONE, name.binding.navigation.actionButton.visibility)
        name.binding.etInput.setText("Anna J. Holm")
        assertEquals(View.VISIBLE, name.binding.navigation.actionButton.visibility)
        name.binding.navigation.actionButton.performClick()
        waitUntil { name.isFinishing }
        assertEquals(1004, shadowOf(name).resultCode)
        assertEquals("Anna J. Holm", anna().name)

        // A phone number with letters is refused by the server; the screen stays with the error.
        val phone = editFromProfile(R.id.tvProfilePhone)
        phone.binding.etInput.setText("20x0")
        phone.binding.navigation.actionButton.performClick()
        waitUntil { phone.viewModel.saveDone.value == true }
        assertTrue(!phone.isFinishing)
        assertEquals("20304050", anna().phoneNumber)
        phone.binding.etInput.setText("11223344")
        phone.binding.navigation.actionButton.performClick()
        waitUntil { phone.isFinishing }
        assertEquals("11223344", anna().phoneNumber)
    }

    @Test
    fun refusesAnInvalidEmailAndAsksToVerifyANewOne() {
        val screen = editFromProfile(R.id.tvProfileEmail)
        val input = screen.binding.etInput
        waitUntil { input.text.toString() == "anna@example.com" }

        input.setText("anna.example")
        screen.binding.navigation.actionButton.performClick()
        waitUntil { input.error != null }
        assertEquals("Please enter a valid email address.", input.error.toString())
        assertNull(anna().pendingEmail)

        input.setText("anna.new@example.com")
        input.error = null
        screen.binding.navigation.actionButton.performClick()
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Confirm your new email", popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(popup.findViewById<TextView>(R.id.tvDescription).text.contains("anna.new@example.com"))
        assertEquals("anna.new@example.com", anna().pendingEmail)
        assertEquals(View.VISIBLE, screen.binding.verifyEmailLayout.visibility)
        assertTrue(screen.binding.titleText.text.contains("anna.new@example.com"))
    }
}
