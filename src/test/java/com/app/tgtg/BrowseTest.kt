package com.app.tgtg

import android.content.Context
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.browse.AgeConformBottomSheet
import app.db.orders.AppSettings2
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.customview.SearchAndFilterView
import com.google.android.material.tabs.TabLayout
import db.AppSettings
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 14, the Browse tab: age check, offers nearby, opening one, the map's store markers. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun browseListsOffersNearbyAndMapShowsTheirStores() {
        backend.signIn(app, "anna@example.com")
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        app.component.sessionStoreProvider.get().setLocation(55.6761, 12.5683)
        val main = launchMain()
        main.findViewById<View>(R.id.navigation_browse).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("BrowseFragment", main.currentFragment()?.javaClass?.simpleName)
        assertEquals(listOf("Sort by", "Relevance"), texts(main.findViewById(R.id.sortByView)))

        // First visit: the age check comes up; declining only closes it, confirming is remembered.
        val sheet = waitFor { main.supportFragmentManager.findFragmentByTag(AgeConformBottomSheet.TAG) as DialogFragment? }
        sheet.dialog!!.findViewById<View>(R.id.ageConformButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, main.supportFragmentManager.findFragmentByTag(AgeConformBottomSheet.TAG))

        val list = main.findViewById<RecyclerView>(R.id.browseList)
        waitUntil { list.childCount > 0 }
        val shown = (0 until list.adapter!!.itemCount).flatMap { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            texts(list)
        }
        // Offers within 30 km of the user, nearest first; the Aarhus food bank is out of reach.
        for (name in listOf("Bread and pastries", "Fruit and vegetables", "Sushi box", "Cakes")) {
            assertTrue("$name in $shown", name in shown)
        }
        assertFalse("Meals for a neighbour" in shown)

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Un-hearted here, the sushi box leaves Anna's favourites and shows so; a second tap brings it back.
        tapHeart(backend, list, "Sushi box", "3003", favorite = false)
        // Discover, shown again, no longer lists it among her favourites.
        main.findViewById<View>(R.id.navigation_discover).performClick()
        val buckets = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitUntil({ texts(buckets) }) { "Your favourites" in texts(buckets) && "Sushi box" !in texts(buckets) }
        main.findViewById<View>(R.id.navigation_browse).performClick()
        tapHeart(backend, list, "Sushi box", "3003", favorite = true)
        rowOf(list, "Sushi box").performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        assertEquals("3003", next.getStringExtra("item_id"))

        // The map page: one marker per store with its offers left.
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.view.performClick()
        val pins = waitFor { main.findViewById<ViewGroup>(R.id.browseMap)?.takeIf { it.childCount > 0 } }
        val markers = texts(pins)
        assertEquals(listOf("Bakery North · 5", "Green Grocer · 2", "Sushi Corner · 0").sorted(), markers.sorted())

        // Under the map, a card per store; the nearest, with one offer, shows that offer.
        val cards = waitFor { main.findViewById<RecyclerView>(R.id.browseStoreCards)?.takeIf { it.childCount > 0 } }
        assertEquals(3, cards.adapter!!.itemCount)
        val first = texts(cards.getChildAt(0))
        assertTrue("$first", "Green Grocer - Vesterbro" in first && "Fruit and vegetables" in first)
    }

    /** In the search experiment Browse opens on the map; a query narrows the stores. */
    @Test
    fun experimentSearchBoxNarrowsTheMap() {
        backend.signIn(app, "anna@example.com")
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        app.component.sessionStoreProvider.get().setLocation(55.6761, 12.5683)
        // The Browse experiment's variant.
        app.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putString("experiment_0", "enabled").commit()
        val main = launchMain()
        main.findViewById<View>(R.id.navigation_browse).performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag(AgeConformBottomSheet.TAG) as DialogFragment? }
            .dialog!!.findViewById<View>(R.id.ageConformButton).performClick()
        val map = waitFor { main.findViewById<ViewGroup>(R.id.browseMap)?.takeIf { it.childCount == 3 } }

        val box = main.findViewById<SearchAndFilterView>(R.id.searchAndFilterView)
        box.searchBox.setText("sushi")
        box.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The query starts two loads: both are answered before Cancel.
        val fetches = ViewModelProvider(main)[BrowseViewModel::class.java].viewModelScope.coroutineContext.job
        waitUntil({ texts(map) }) { fetches.children.none() && texts(map) == listOf("Sushi Corner · 0") }
        val cancel = box.findViewById<View>(R.id.cancelSearch)
        assertEquals(View.VISIBLE, cancel.visibility)

        cancel.performClick()
        waitUntil({ texts(map) }) { texts(map).size == 3 }
        assertEquals("", box.searchBox.text.toString())
    }

    /** With "Your location", Browse asks around the device's fix again when it comes back after the fix moved. */
    @Test
    fun withYourLocationBrowseFollowsTheDevice() {
        backend.signIn(app, "anna@example.com")
        choosePlace(app)
        AppSettings2.setSelectedLocation("Your location", 30.0)
        val controller = nextController<MainActivity>(Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        val main = controller.get()
        main.findViewById<View>(R.id.navigation_browse).performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag(AgeConformBottomSheet.TAG) as DialogFragment? }
            .dialog!!.findViewById<View>(R.id.ageConformButton).performClick()
        val list = main.findViewById<RecyclerView>(R.id.browseList)
        // Each move waits until every load asked before it is answered, so that no older answer comes after the reload.
        val fetches = ViewModelProvider(main)[BrowseViewModel::class.java].viewModelScope.coroutineContext.job
        waitUntil({ texts(list) }) { fetches.children.none() && "Fruit and vegetables" in texts(list) }

        // Resumed after the device moved to Aarhus, the list holds what lies there.
        app.component.sessionStoreProvider.get().setLocation(56.1572, 10.207)
        controller.pause().resume()
        waitUntil({ texts(list) }) { fetches.children.none() && "Meals for a neighbour" in texts(list) }
        // Shown again from Discover after the device came back, the list holds Copenhagen's offers.
        app.component.sessionStoreProvider.get().setLocation(55.6761, 12.5683)
        main.findViewById<View>(R.id.navigation_discover).performClick()
        main.findViewById<View>(R.id.navigation_browse).performClick()
        waitUntil({ texts(list) }) { fetches.children.none() && "Fruit and vegetables" in texts(list) }
        // Moved while the list shows, the map's first visit places the pins around the device.
        app.component.sessionStoreProvider.get().setLocation(56.1572, 10.207)
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        val pins = waitFor { main.findViewById<ViewGroup>(R.id.browseMap) }
        waitUntil({ texts(pins) }) { texts(pins) == listOf("Food Bank Aarhus · 99") }
        // Resumed, Browse stays on the map the user chose.
        controller.pause().resume()
        assertEquals(1, main.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
    }

    private fun rowOf(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
            ?: error("No row for $name in ${texts(list)}")
}
