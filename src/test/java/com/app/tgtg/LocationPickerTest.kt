package com.app.tgtg

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.orders.AppSettings2
import backend.BackendServer
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.DiscoverLocationView
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 7: from Discover's header the user picks an address and a radius; the header follows, and Discover's feed keeps to the radius. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun theHeaderOpensThePickerAndShowsEachPickedPlace() {
        backend.signIn(app, "anna@example.com")
        app.component.sessionStoreProvider.get().setLocation(55.6761, 12.5683)
        val controller = nextController<MainActivity>(org.robolectric.Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        val main = controller.get()
        val header = main.findViewById<DiscoverLocationView>(R.id.locationView)
        assertEquals(listOf("No selected location", "30 km"), texts(header))

        assertEquals("Nørrebrogade 10, 2200 Copenhagen", pick(main, header, "Nørrebro", 5f))
        assertEquals(listOf("Nørrebrogade 10, 2200 Copenhagen", "5 km"), texts(header))
        val location = AppSettings2.selectedPosition()!!
        assertEquals(55.6913, location.latitude, 1e-6)
        assertEquals(12.554, location.longitude, 1e-6)

        // A second place, further away and with a smaller radius, replaces the first where Discover and Browse read it.
        val aarhus = pick(main, header, "Aarhus", 3f)
        assertEquals(listOf(aarhus, "3 km"), texts(header))
        assertEquals(aarhus, AppSettings2.selectedLocationName())
        assertEquals(3.0, AppSettings2.selectedRadius(), 0.0)
        // Back on Discover, the feed holds only what lies within 3 km of Aarhus, though the device's fix is in Copenhagen.
        app.component.sessionStoreProvider.get().setLocation(55.6761, 12.5683)
        controller.pause().resume()
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitUntil({ texts(list) }) { "Meals for a neighbour" in texts(list) }
        assertTrue(texts(list).toString(), texts(list).none { it in listOf("Your favourites", "Bread and pastries", "Sushi box") })

        // Reopened, the picker shows Aarhus, its clear button and its radius; moving only the slider keeps the place.
        header.performClick()
        var picker = next<LocationPickerActivity>(main)
        assertEquals(aarhus, picker.findViewById<EditText>(R.id.searchInput).text.toString())
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.clearButton).visibility)
        assertEquals(3f, picker.findViewById<Slider>(R.id.radiusSlider).value)
        picker.findViewById<Slider>(R.id.radiusSlider).value = 10f
        picker.findViewById<TextView>(R.id.confirmButton).performClick()
        waitUntil { picker.isFinishing }
        assertEquals(listOf(aarhus, "10 km"), texts(header))
        assertEquals(56.1572, AppSettings2.selectedPosition()!!.latitude, 1e-6)

        // "Use my location" follows the device: Discover asks where its fix is now.
        header.performClick()
        picker = next<LocationPickerActivity>(main)
        picker.findViewById<TextView>(R.id.markedLocationButton).performClick()
        assertEquals("Your location", picker.findViewById<EditText>(R.id.searchInput).text.toString())
        picker.findViewById<TextView>(R.id.confirmButton).performClick()
        waitUntil { picker.isFinishing }
        assertEquals(listOf("Your location", "10 km"), texts(header))
        controller.pause().resume()
        waitUntil({ texts(list) }) { "Bread and pastries" in texts(list) }
        app.component.sessionStoreProvider.get().setLocation(56.1572, 10.207)
        controller.pause().resume()
        waitUntil({ texts(list) }) { "Meals for a neighbour" in texts(list) && "Bread and pastries" !in texts(list) }
    }

    @Test
    fun aPlaceSavedAgainElsewhereUnderItsNameReloadsBrowse() {
        val main = openBrowse(backend, app)
        val browse = main.currentFragment()!!.requireView()
        val header = browse.findViewById<DiscoverLocationView>(R.id.locationView)
        val list = browse.findViewById<RecyclerView>(R.id.browseList)
        assertEquals("Aarhus", pick(main, header, "Aarhus", 3f))
        waitUntil({ texts(list) }) { "Meals for a neighbour" in texts(list) }

        // A second store in Aarhus, 38 km south of the first, moves the city's middle away from it.
        synchronized(backend.state) {
            backend.state.stores["2999"] = backend.state.stores.getValue("2004").copy(storeId = "2999", street = null, latitude = 55.8172)
        }
        assertEquals("Aarhus", pick(main, header, "Aarhus", 3f))
        assertEquals(55.9872, AppSettings2.selectedPosition()!!.latitude, 1e-6)
        waitUntil({ texts(list) }) { "Meals for a neighbour" !in texts(list) }
    }

    @Test
    fun confirmedAtOnceWithoutAFixTheChoiceWaitsForOne() {
        // Mia has chosen no place, and the app has no fix.
        backend.signIn(app, "mia@example.com")
        val controller = nextController<MainActivity>(org.robolectric.Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        val header = controller.get().findViewById<DiscoverLocationView>(R.id.locationView)
        assertEquals(listOf("No selected location", "30 km"), texts(header))
        header.performClick()
        val picker = next<LocationPickerActivity>(controller.get())
        picker.findViewById<TextView>(R.id.confirmButton).performClick()
        waitUntil { picker.isFinishing }
        // The slider, left where it opened, kept the radius the header showed.
        assertEquals(listOf("Your location", "30 km"), texts(header))
        // Discover asks nothing around no place: it waits for the fix.
        controller.pause().resume()
        val list = controller.get().findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitUntil({ texts(list) }) { texts(list).firstOrNull() == app.getString(R.string.generic_error_view_empty) }
    }

    /** Picks the first place found for [query] at [radius] km; returns its name. */
    private fun pick(main: MainActivity, header: DiscoverLocationView, query: String, radius: Float): String {
        header.performClick()
        val picker = next<LocationPickerActivity>(main)
        picker.findViewById<EditText>(R.id.searchInput).setText(query)
        val results = picker.findViewById<ListView>(R.id.resultList)
        waitUntil { (results.adapter?.count ?: 0) > 0 }
        val row = results.adapter.getView(0, null, results) as TextView
        results.performItemClick(row, 0, 0)
        picker.findViewById<Slider>(R.id.radiusSlider).value = radius
        assertEquals("${radius.toInt()} km", picker.findViewById<TextView>(R.id.radiusLabel).text.toString())
        picker.findViewById<TextView>(R.id.confirmButton).performClick()
        waitUntil { picker.isFinishing }
        return row.text.toString()
    }
}
