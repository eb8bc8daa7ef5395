/*
 * Runs a search from the Discover tab against the backend replacement. After sign-in and a place
 * with a 2 km radius, it opens the search, applies the bread filter from the filters sheet, and
 * narrows the results with a typed query. It then hearts and un-hearts a result, cancels, and
 * searches for an offer outside the browse radius. Results are read through shown, which scrolls
 * the list one position at a time so every row gets bound. Each expectation is awaited rather than
 * asserted at once.
 */
package com.app.tgtg

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverFragment
import app.discover.SearchFragment
import backend.BackendServer
import com.app.tgtg.customview.SearchAndFilterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 12: from Discover the user searches with filters; the results match both. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * The only texts shown compares; any other text on a result row is dropped by the filter in
     * shown.
     */
    private val offers = setOf("Bread and pastries", "Fruit and vegetables", "Sushi box", "Cakes")

    @Test
    fun filtersAndQueryNarrowTheSearchResults() {
        backend.signIn(app, "anna@example.com")
        animationsOff(app)
        // Browse keeps to 2 km; the search lists within the distance its list names.
        choosePlace(app, radiusKm = 2.0)
        val main = launchMain()
        // The search is a child fragment of DiscoverFragment under the FRAGMENT_SEARCH tag, so it
        // is looked up there and not in the activity's manager. The cast fails if the current
        // fragment is not DiscoverFragment.
        val search = (main.currentFragment() as DiscoverFragment).childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as SearchFragment
        val results = search.requireView().findViewById<RecyclerView>(R.id.rvListItems)
        val box = main.findViewById<SearchAndFilterView>(R.id.searchPlusFilterView)
        val cancel = box.findViewById<View>(R.id.cancelSearch)

        // Tapping the box enters search mode, which is what brings up the cancel control.
        box.searchBox.performClick()
        assertEquals(View.VISIBLE, cancel.visibility)

        // From the search, bread and pastries only: the filter button is marked and the clear link shows.
        box.filterBox.performClick()
        var sheet: View? = null
        // The sheet's view is taken only once the fragment is resumed, so the option clicks below
        // reach a fully started sheet.
        waitUntil {
            sheet = (main.supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment") as DialogFragment?)?.takeIf { it.isResumed }?.view
            sheet != null
        }
        sheet!!.findViewById<View>(R.id.foodTypeOptionBread).performClick()
        sheet!!.findViewById<View>(R.id.showFilterResults).performClick()
        // Cakes counts under the bread filter here, so both offers remain and the other two drop
        // out.
        waitUntil({ shown(results) }) { shown(results) == setOf("Bread and pastries", "Cakes") }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.searchBottomView).visibility)
        assertTrue(box.filterBox.isActivated)
        assertEquals(View.VISIBLE, search.requireView().findViewById<View>(R.id.tvClearFilters).visibility)

        // The query is set directly and submitted by firing the IME search action on the field.
        // The bread filter still applies, leaving only Cakes.
        box.searchBox.setText("cake")
        box.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil({ shown(results) }) { shown(results) == setOf("Cakes") }
        // Hearted here, Cakes is saved, and Discover's favourites list it; a second tap takes it back.
        tapHeart(backend, results, "Cakes", "3004", favorite = true)
        val favourites = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        // Only the first favourites row is read, so Cakes must be the first entry there.
        waitUntil({ texts(favourites) }) { "Cakes" in texts(favourites.getChildAt(0)) }
        tapHeart(backend, results, "Cakes", "3004", favorite = false)

        // Cancelling leaves search mode: the cancel control hides and the filter button is
        // unmarked. The sushi search below, which is not bread, finds its offer, so the filter no
        // longer applies either.
        cancel.performClick()
        assertEquals(View.GONE, cancel.visibility)
        assertFalse(box.filterBox.isActivated)

        // The sushi box, 6 km away, is within the search's 30 km.
        box.searchBox.performClick()
        box.searchBox.setText("sushi")
        box.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil({ shown(results) }) { shown(results) == setOf("Sushi box") }
    }

    /**
     * For each adapter position in turn: scrolling brings the row into range, idling the main
     * looper lets RecyclerView bind it, and the bound row's texts are collected. A position still
     * unbound adds nothing. With no adapter the range is empty and the result is an empty set.
     */
    private fun shown(results: RecyclerView): Set<String> = (0 until (results.adapter?.itemCount ?: 0)).flatMap { position ->
        results.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        results.findViewHolderForAdapterPosition(position)?.itemView?.let(::texts).orEmpty()
    }.filter { it in offers }.toSet()
}
