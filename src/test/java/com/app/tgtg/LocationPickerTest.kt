package com.app.tgtg

import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.db.orders.AppSettings2
import backend.BackendServer
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 7: after onboarding the user searches an address, picks it, sets the radius and confirms. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun searchPickSetRadiusAndConfirm() {
        backend.signIn(app, "anna@example.com")
        app.component.sessionStoreProvider.get().setLocation(55.6761, 12.5683)
        val intent = Intent(app, LocationPickerActivity::class.java)
            .putExtra("IS_ONBOARDING", true).putExtra("IS_NEW_USER", true)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()

        // The user types a street name; the backend's matching addresses are listed.
        picker.findViewById<EditText>(R.id.searchInput).setText("Nørrebro")
        val results = picker.findViewById<ListView>(R.id.resultList)
        waitUntil { (results.adapter?.count ?: 0) > 0 }
        assertEquals(1, results.adapter.count)
        val row = results.adapter.getView(0, null, results) as TextView
        assertEquals("Nørrebrogade 10, 2200 Copenhagen", row.text.toString())

        // Picks it, narrows the radius to 5 km and confirms.
        results.performItemClick(row, 0, 0)
        picker.findViewById<Slider>(R.id.radiusSlider).value = 5f
        assertEquals("5 km", picker.findViewById<TextView>(R.id.radiusLabel).text.toString())
        picker.findViewById<TextView>(R.id.confirmButton).performClick()
        waitUntil { picker.isFinishing }

        // Saved where Discover and Browse read it; onboarding goes on to the main screen.
        assertEquals("Nørrebrogade 10, 2200 Copenhagen", AppSettings2.selectedLocationName())
        assertEquals(5.0, AppSettings2.selectedRadius(), 0.0)
        val location = app.component.sessionStoreProvider.get().getLocation()
        assertEquals(55.6913, location.latitude, 1e-6)
        assertEquals(12.554, location.longitude, 1e-6)
        assertEquals(MainActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
    }
}
