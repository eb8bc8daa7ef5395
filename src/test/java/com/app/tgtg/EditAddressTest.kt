package com.app.tgtg

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.addressedit.AddressType
import backend.BackendServer
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.customview.InputFieldView
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditAddressTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
    }

    private fun open(): EditAddressActivity {
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchUser().getOrThrow() }
        val intent = Intent(app, EditAddressActivity::class.java).putExtra("ADDRESS_TYPE", AddressType.HOME)
        return Robolectric.buildActivity(EditAddressActivity::class.java, intent).setup().get()
    }

    private fun field(screen: EditAddressActivity, id: Int) = screen.findViewById<InputFieldView>(id)

    @Test
    fun savesAHomeAddressOnceTheRequiredFieldsAreFilledThenDeletesItAfterConfirming() {
        backend.signIn(app, "mia@example.com")
        val screen = open()
        assertEquals("Home address", screen.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())

        // Only the second line is typed: saving is refused and the required fields say so.
        field(screen, R.id.inputFieldAddressLine).setText("2nd floor")
        val save = screen.findViewById<View>(R.id.ibAction)
        assertEquals(View.VISIBLE, save.visibility)
        save.performClick()
        val cityError = field(screen, R.id.inputFieldCity).binding.errorText
        assertEquals(View.VISIBLE, cityError.visibility)
        assertEquals("This field is required", cityError.text.toString())
        assertNull(synchronized(backend.state) { backend.state.addresses["1003"] })

        field(screen, R.id.inputFieldAddress).setText("Nørrebrogade 1")
        assertEquals(View.GONE, field(screen, R.id.inputFieldAddress).binding.errorText.visibility)
        field(screen, R.id.inputFieldPostalCode).setText("2200")
        field(screen, R.id.inputFieldCity).setText("København")
        // The country comes from the picker.
        waitUntil { screen.bottomPickerDialog != null }
        screen.findViewById<View>(R.id.countryField).performClick()
        val picker = screen.bottomPickerDialog!!
        picker.listView.performItemClick(null, picker.countries.indexOfFirst { it.country == "SE" }, 0)
        assertEquals("Sweden", screen.findViewById<TextView>(R.id.countryField).text.toString())
        save.performClick()

        waitUntil { screen.isFinishing }
        val saved = synchronized(backend.state) { backend.state.addresses["1003"]!!.single() }
        assertEquals("HOME", saved["userAddressType"]!!.jsonPrimitive.content)
        assertEquals("Nørrebrogade 1", saved["address1"]!!.jsonPrimitive.content)
        assertEquals("København", saved["city"]!!.jsonPrimitive.content)
        assertEquals("SE", saved["country"]!!.jsonPrimitive.content)

        // Opened again, the saved address fills the fields; deleting asks first.
        val again = open()
        assertEquals("Nørrebrogade 1", field(again, R.id.inputFieldAddress).getText())
        again.findViewById<View>(R.id.btnDeleteAddress).performClick()
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Delete this address?", popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        popup.findViewById<View>(R.id.btnPositive).performClick()
        waitUntil { again.isFinishing }
        assertTrue(synchronized(backend.state) { backend.state.addresses["1003"]!!.isEmpty() })
    }
}
