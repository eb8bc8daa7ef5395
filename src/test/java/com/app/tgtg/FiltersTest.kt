/*
 * Drives the Browse tab under Robolectric against an in-process BackendServer. openBrowse signs
 * in, sets the place and radius, launches the main screen and keeps the browse view model's
 * coroutine Job in fetches. The tests then change filters through the sheet that openSheet waits
 * for, or through the chip row. Results are checked with waitShown, which waits until that Job has
 * no running children and the offer names read by shown match. The two chip overloads find a
 * control by its text: one looks among a plain ViewGroup's attached children, the other across
 * every position of a RecyclerView.
 */
package com.app.tgtg

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.browse.AgeConformBottomSheet
import app.browse.filter.SearchFilterView
import backend.BackendServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 16: Browse's filters, sort and search, from the filter sheet and the chip row. */
@RunWith(RobolectricTestRunner::class)
class FiltersTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Set by openBrowse and read by waitShown, so every test must call openBrowse before it waits
     * on the list.
     */
    private lateinit var fetches: Job
    /**
     * The only texts shown accepts as an offer name; any other text in a list row is ignored.
     */
    private val offers = listOf("Bread and pastries", "Fruit and vegetables", "Sushi box", "Cakes")

    @Test
    fun filtersSortAndSearchNarrowTheBrowseListAndClearRestoresIt() {
        val main = openBrowse(radiusKm = 30.0)
        val list = main.findViewById<RecyclerView>(R.id.browseList)
        val row = main.findViewById<RecyclerView>(R.id.filterList)
        val sortRow = main.findViewById<View>(R.id.sortByView)
        // With no filter the list is in its default order, and the last step expects that same
        // order back after Clear all.
        waitShown(list, listOf("Fruit and vegetables", "Bread and pastries", "Cakes", "Sushi box"))

        // Hide sold-out offers, sort by rating: the button counts the matches, the list shows best rated first.
        val sheet = openSheet(main, sortRow.findViewById(R.id.sortBox))
        val hideSoldOut = sheet.findViewById<View>(R.id.hideSoldOutCheckbox)
        val showResults = sheet.findViewById<Button>(R.id.showFilterResults)
        // Offline the sheet counts nothing and says so.
        hideSoldOut.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertEquals("Show results", showResults.text.toString())
        online(app)
        // Online again, this tap unticks the box that the offline tap ticked, so all 4 offers
        // count. The next tap ticks it again and the one sold-out offer drops, leaving 3.
        hideSoldOut.performClick()
        waitUntil { showResults.text.toString() == "Show 4 results" }
        hideSoldOut.performClick()
        waitUntil { showResults.text.toString() == "Show 3 results" }
        // The sort options are a plain ViewGroup, so the overload that looks only at attached
        // children is used.
        chip(sheet.findViewById<ViewGroup>(R.id.sortOptions), "Rating").performClick()
        showResults.performClick()
        // The sold-out offer is gone, and the rest come best rated first.
        waitShown(list, listOf("Bread and pastries", "Cakes", "Fruit and vegetables"))
        assertEquals("Rating", sortRow.findViewById<TextView>(R.id.tvSortType).text.toString())

        // row is a RecyclerView, so this resolves to the overload that scrolls through every
        // adapter position. Removing that one filter brings back all 4 offers under the rating
        // sort that is kept.
        chip(row, "Hide sold out").performClick()
        waitShown(list, listOf("Sushi box", "Bread and pastries", "Cakes", "Fruit and vegetables"))

        // The row's search field: a query narrows the list and gets its chip.
        row.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        (row.getChildAt(1) as SearchFilterView).performClick()
        var search: SearchFilterView? = null
        // Waits until the view at index 1 is expanded and the row holds exactly two children, and
        // keeps that view for typing.
        waitUntil { search = (row.getChildAt(1) as? SearchFilterView)?.takeIf { row.childCount == 2 && it.expanded }; search != null }
        // onEditorAction with IME_ACTION_DONE submits the typed query the way the keyboard's
        // action key would.
        search!!.findViewById<EditText>(R.id.searchText).apply { setText("cake") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitShown(list, listOf("Cakes"))
        // Called only for its check: it throws if no chip in the row carries this text.
        chip(row, "Search: cake")

        // Clearing brings back every offer, nearest first.
        chip(row, "Clear all").performClick()
        waitShown(list, listOf("Fruit and vegetables", "Bread and pastries", "Cakes", "Sushi box"))
    }

    @Test
    fun theSheetCountsWhatApplyLists() {
        // Within the picked 2 km there is no meal: the sushi box is 6 km away.
        val main = openBrowse(radiusKm = 2.0)
        online(app)
        val sheet = openSheet(main, main.findViewById<View>(R.id.sortByView).findViewById(R.id.sortBox))
        val showResults = sheet.findViewById<Button>(R.id.showFilterResults)
        sheet.findViewById<View>(R.id.foodTypeOptionMeals).performClick()
        waitUntil({ showResults.text }) { showResults.text.toString() == "Show 0 results" }
        showResults.performClick()
        // shown also returns an empty list for a row it cannot read, so this check relies on
        // waitShown's no-running-fetch condition as well.
        waitShown(main.findViewById(R.id.browseList), emptyList())
    }

    /** Anna from the launcher to Browse, around Copenhagen within [radiusKm], with the result count on the sheet's button. */
    private fun openBrowse(radiusKm: Double): MainActivity {
        backend.signIn(app, "anna@example.com")
        choosePlace(app, radiusKm)
        // The filters experiment's variant that shows the result count on the sheet's button.
        app.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putString("experiment_1", "Enabled_Count").commit()
        val main = launchMain()
        main.findViewById<View>(R.id.navigation_browse).performClick()
        // Idling lets the Browse tab settle. Then, if the age-confirm sheet is showing, its button
        // is tapped; if the fragment or its dialog is absent, the safe calls skip that tap.
        shadowOf(Looper.getMainLooper()).idle()
        (main.supportFragmentManager.findFragmentByTag(AgeConformBottomSheet.TAG) as DialogFragment?)
            ?.dialog?.findViewById<View>(R.id.ageConformButton)?.performClick()
        // Taken after Browse opens, from the activity's ViewModelProvider, so fetches is the scope
        // of the same view model instance that Browse uses.
        fetches = ViewModelProvider(main)[BrowseViewModel::class.java].viewModelScope.coroutineContext.job
        return main
    }

    private fun openSheet(main: MainActivity, opener: View): View {
        opener.performClick()
        var sheet: View? = null
        // Waits until the fragment with that tag is resumed, so that its view is no longer null.
        waitUntil {
            sheet = (main.supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment") as DialogFragment?)
                ?.takeIf { it.isResumed }?.view
            sheet != null
        }
        return sheet!!
    }

    /**
     * Only children that are currently attached are searched. error throws with every text the row
     * holds, so a failure shows what was there.
     */
    private fun chip(row: ViewGroup, label: String): View =
        (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { label in texts(it) }
            ?: error("No $label in ${texts(row)}")

    /**
     * Scrolls to each position and idles the main looper so the holder gets bound before it is
     * read. A position whose holder is still null is skipped, and the search moves on.
     */
    private fun chip(row: RecyclerView, label: String): View = (0 until row.adapter!!.itemCount).firstNotNullOfOrNull { position ->
        row.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        row.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { label in texts(it) }
    } ?: error("No $label in the chip row")

    /** Waits for the last answer: no fetch still running, and the list showing [expected]. */
    private fun waitShown(list: RecyclerView, expected: List<String>) {
        // If the wait fails, the assertion calls shown again, so the failure reports expected
        // against the list as it stands.
        runCatching { waitUntil { fetches.children.none() && shown(list) == expected } }.onFailure { assertEquals(expected, shown(list)) }
    }

    /**
     * Returns each row's offer name in adapter order, for example [Cakes] after the cake search.
     */
    private fun shown(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).map { position ->
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // map is inline, so these returns leave shown itself. One unbound row, or a row with no
        // known offer name, makes the whole result empty and keeps waitShown waiting.
        val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: return emptyList()
        texts(row).firstOrNull { it in offers } ?: return emptyList()
    }
}
