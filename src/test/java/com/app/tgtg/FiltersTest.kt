package com.app.tgtg

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.browse.AgeConformBottomSheet
import backend.BackendServer
import com.app.tgtg.activities.main.MainActivity
import db.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Job 16: from the Browse tab the user filters and sorts the offers in the filter sheet, then clears the filters. */
@RunWith(RobolectricTestRunner::class)
class FiltersTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val offers = listOf("Bread and pastries", "Fruit and vegetables", "Sushi box", "Cakes")

    @Test
    fun filtersAndSortNarrowTheBrowseListAndClearRestoresIt() {
        backend.signIn(app, "anna@example.com")
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        app.component.sessionStoreProvider.get().setLocation(55.6761, 12.5683)
        // The user is in the filters experiment's variant that shows the result count on the sheet's button.
        app.component.checkoutConfigHolderProvider.get().setExperimentVariant(1, "Enabled_Count")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_browse).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (main.supportFragmentManager.findFragmentByTag(AgeConformBottomSheet.TAG) as DialogFragment?)
            ?.dialog?.findViewById<View>(R.id.ageConformButton)?.performClick()
        val list = main.findViewById<RecyclerView>(R.id.browseList)
        waitShown(list, listOf("Fruit and vegetables", "Bread and pastries", "Cakes", "Sushi box"))

        // Hide sold-out offers and sort by rating: the button counts the matches, applying shows them best rated first.
        var sheet = openSheet(main)
        val hideSoldOut = sheet.findViewById<View>(R.id.hideSoldOutCheckbox)
        val showResults = sheet.findViewById<Button>(R.id.showFilterResults)
        // Offline the sheet counts nothing and says so.
        hideSoldOut.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertEquals("Show results", showResults.text.toString())
        online()
        hideSoldOut.performClick()
        waitUntil { showResults.text.toString() == "Show 4 results" }
        hideSoldOut.performClick()
        waitUntil { showResults.text.toString() == "Show 3 results" }
        chip(sheet.findViewById(R.id.sortOptions), "Rating").performClick()
        showResults.performClick()
        waitShown(list, listOf("Bread and pastries", "Cakes", "Fruit and vegetables"))

        // Clearing brings back every offer, nearest first.
        chip(main.findViewById(R.id.filterList), "Clear").performClick()
        waitShown(list, listOf("Fruit and vegetables", "Bread and pastries", "Cakes", "Sushi box"))

        // Only meals: the sushi box (the canteen's lunch is in a keyed store the user has not unlocked).
        sheet = openSheet(main)
        sheet.findViewById<View>(R.id.foodTypeOptionMeals).performClick()
        waitUntil { sheet.findViewById<Button>(R.id.showFilterResults).text.toString() == "Show 1 results" }
        sheet.findViewById<View>(R.id.showFilterResults).performClick()
        waitShown(list, listOf("Sushi box"))
    }

    /** The device has a network that reaches the internet (the sheet checks it before counting). */
    private fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Taps the Filters chip of the Browse filter row and returns the sheet's content. */
    private fun openSheet(main: MainActivity): View {
        chip(main.findViewById(R.id.filterList), "Filters").performClick()
        var sheet: View? = null
        waitUntil {
            sheet = (main.supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment") as DialogFragment?)
                ?.takeIf { it.isResumed }?.view
            sheet != null
        }
        return sheet!!
    }

    private fun chip(row: ViewGroup, label: String): View =
        (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { label in texts(it) }
            ?: error("No $label in ${texts(row)}")

    private fun waitShown(list: RecyclerView, expected: List<String>) {
        runCatching { waitUntil { shown(list) == expected } }.onFailure { assertEquals(expected, shown(list)) }
    }

    /** The offers in the Browse list, top to bottom. */
    private fun shown(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).map { position ->
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: return emptyList()
        texts(row).firstOrNull { it in offers } ?: return emptyList()
    }
}
