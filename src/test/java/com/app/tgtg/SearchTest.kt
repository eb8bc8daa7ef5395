package com.app.tgtg

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverFragment
import app.discover.SearchFragment
import backend.BackendServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.SearchAndFilterView
import db.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 12: searching from Discover lists the backend's items that match the typed query. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun typedQueryListsMatchingItems() {
        backend.signIn(app, "anna@example.com")
        animationsOff(app)
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        app.component.sessionStoreProvider.get().setLocation(55.6761, 12.5683)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val discover = main.currentFragment() as DiscoverFragment
        val search = discover.childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as SearchFragment
        val results = search.requireView().findViewById<RecyclerView>(R.id.rvListItems)

        // The user taps the search box, types a query and presses search.
        val box = main.findViewById<SearchAndFilterView>(R.id.searchPlusFilterView)
        box.searchBox.performClick()
        box.searchBox.setText("bread")
        box.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        waitUntil { "Bread and pastries" in texts(results) }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.searchBottomView).visibility)
        val shown = texts(results)
        assertFalse("Cakes" in shown)
        assertFalse("Sushi box" in shown)
        assertTrue(search.browseViewModel.items.value!!.all { it.information.name == "Bread and pastries" })
    }
}
