/*
 * Exercises the address editor that a signed-in user without addresses reaches through Me,
 * Settings and Profile. A save with required fields left empty is refused and stores nothing. A
 * country chosen in the bottom picker is stored with the address, home and work addresses are
 * saved separately, and deleting one asks for confirmation first. After each change the profile
 * controller is paused and resumed so its rows refresh, and the rows are checked against
 * backend.state.addresses.
 */
package com.app.tgtg

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.customview.InputFieldView
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 40: home and work addresses saved once the required fields are filled, one deleted after confirming. */
@RunWith(RobolectricTestRunner::class)
class EditAddressTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
    }

    private fun field(screen: EditAddressActivity, id: Int) = screen.findViewById<InputFieldView>(id)

    /**
     * Maps each stored address of user 1003 from its userAddressType to its address1, e.g.
     * {"HOME": "Nørrebrogade 1"}. A user with no entry gives an empty map, and associate keeps the
     * last address if a type repeats.
     */
    private fun saved() = synchronized(backend.state) {
        backend.state.addresses["1003"].orEmpty().associate { it["userAddressType"]!!.jsonPrimitive.content to it["address1"]!!.jsonPrimitive.content }
    }

    /**
     * Fills the three required fields and taps the action. The wait ends when the screen finishes
     * after a successful save, so a refused save leaves waitUntil waiting.
     */
    private fun save(screen: EditAddressActivity, street: String, postalCode: String, city: String) {
        field(screen, R.id.inputFieldAddress).setText(street)
        field(screen, R.id.inputFieldPostalCode).setText(postalCode)
        field(screen, R.id.inputFieldCity).setText(city)
        screen.findViewById<View>(R.id.ibAction).performClick()
        waitUntil { screen.isFinishing }
    }

    @Test
    fun savesAHomeAndAWorkAddressThenDeletesOne() {
        backend.signIn(app, "mia@example.com")
        val (main, page) = launchMe()
        page.findViewById<View>(R.id.miSettings).performClick()
        val settings = next<SettingsActivity>(main)
        settings.findViewById<View>(R.id.tvProfile).performClick()
        // Kept as a controller, not an activity, so the profile can be paused and resumed to
        // refresh its rows after each edit.
        val profile = nextController<ProfileActivity>(settings)
        fun row(id: Int) = profile.get().findViewById<TextView>(id)
        // With no address saved, the row shows only its hint.
        assertEquals("Home address", row(R.id.tvAddressHome).hint.toString())

        row(R.id.tvAddressHome).performClick()
        val home = next<EditAddressActivity>(profile.get())
        assertEquals("Home address", home.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        // Only the second line is typed: saving is refused and the required fields say so.
        field(home, R.id.inputFieldAddressLine).setText("2nd floor")
        home.findViewById<View>(R.id.ibAction).performClick()
        val cityError = field(home, R.id.inputFieldCity).binding.errorText
        assertEquals(View.VISIBLE, cityError.visibility)
        assertEquals("This field is required", cityError.text.toString())
        // Null means no address list exists for the user at all, not just an empty one.
        assertNull(synchronized(backend.state) { backend.state.addresses["1003"] })
        // The country picker is created asynchronously, so the test waits for it before tapping
        // the country field.
        waitUntil { home.bottomPickerDialog != null }
        home.findViewById<View>(R.id.countryField).performClick()
        val picker = home.bottomPickerDialog!!
        // The row to click is found by country code: the index of "SE" in the picker's countries
        // selects Sweden.
        picker.listView.performItemClick(null, picker.countries.indexOfFirst { it.country == "SE" }, 0)
        assertEquals("Sweden", home.findViewById<TextView>(R.id.countryField).text.toString())
        save(home, "Nørrebrogade 1", "2200", "København")
        // single also proves that exactly one address was stored.
        assertEquals("SE", synchronized(backend.state) { backend.state.addresses["1003"]!!.single()["country"]!!.jsonPrimitive.content })

        profile.pause().resume()
        row(R.id.tvAddressWork).performClick()
        val work = next<EditAddressActivity>(profile.get())
        assertEquals("Work address", work.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        save(work, "Havnegade 3", "1058", "København")
        assertEquals(mapOf("HOME" to "Nørrebrogade 1", "WORK" to "Havnegade 3"), saved())
        profile.pause().resume()
        // Each profile row shows the first line of the saved address.
        assertEquals(listOf("Nørrebrogade 1", "Havnegade 3"), listOf(row(R.id.tvAddressHome).text.toString(), row(R.id.tvAddressWork).text.toString()))

        // Opened again, the saved home address fills the fields; deleting asks first.
        row(R.id.tvAddressHome).performClick()
        val again = next<EditAddressActivity>(profile.get())
        assertEquals("Nørrebrogade 1", field(again, R.id.inputFieldAddress).getText())
        again.findViewById<View>(R.id.btnDeleteAddress).performClick()
        // Deleting only opens a confirmation popup; nothing is removed until its positive button
        // is pressed.
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Delete this address?", popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        popup.findViewById<View>(R.id.btnPositive).performClick()
        waitUntil { again.isFinishing }
        assertEquals(mapOf("WORK" to "Havnegade 3"), saved())
        profile.pause().resume()
        // With the home address gone, the row's text is empty again.
        assertEquals("", row(R.id.tvAddressHome).text.toString())
    }
}
