/*
 * Opens store pages from the Browse map's preview sheets and checks what they show. A store with
 * full details is checked for its items and its links to maps and the web. A store with no contact
 * details has those rows hidden. A store page the backend will not serve ends in the generic error
 * toast. preview, about and open chain the steps from pin to sheet to store page; open also waits
 * until the store name has loaded.
 */
package com.app.tgtg

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 21: the store page, from a Browse map pin's preview sheet. */
@RunWith(RobolectricTestRunner::class)
class StoreViewTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
    }

    @Test
    fun storePageShowsTheStore() {
        val main = openBrowseMap(backend, app)
        var sheet = preview(main, "Bakery North")
        var activity = open(main, sheet)
        // The title joins the store name and its area with a dash.
        assertEquals("Bakery North - Nørrebro", activity.findViewById<TextView>(R.id.tvStoreName).text.toString())
        val page = activity.findViewById<View>(android.R.id.content)
        // The page's details arrive from the backend after it opens, so all the expected lines are
        // awaited together.
        waitUntil({ texts(page) }) { texts(page).containsAll(listOf(
            "Sourdough bread and Danish pastries, baked every morning.", "1,000+ meals saved", "6+ months",
            "Nørrebrogade 10", "hello@bakerynorth.example", "+45 12 34 56 78", "www.bakerynorth.example", "Tax ID: 12345678",
        )) }

        val items = activity.findViewById<RecyclerView>(R.id.rvStoreList)
        // childCount counts laid-out rows, so this waits until both item rows are on screen.
        waitUntil { items.childCount == 2 }
        assertTrue(texts(items).containsAll(listOf("Bread and pastries", "Cakes")))
        // The second row is Cakes; its intent carries the item id and the store id 2001.
        items.getChildAt(1).performClick()
        val item = shadowOf(activity).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        assertEquals("3004", item.getStringExtra("item_id"))
        assertEquals("2001", item.getStringExtra("storeId"))

        // Directions open Google Maps at the store; the website opens in the browser.
        activity.findViewById<View>(R.id.directionsBtn).performClick()
        // The directions intent is a view action whose query parameter is the store name.
        val directions = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertEquals("Bakery North", directions.data!!.getQueryParameter("query"))
        activity.findViewById<View>(R.id.tvWebsite).performClick()
        assertEquals("https://www.bakerynorth.example", shadowOf(activity).nextStartedActivity.dataString)

        // The first sheet is closed before the next pin is tapped.
        sheet.findViewById<View>(R.id.imClose).performClick()

        // A store without contact details or badges hides those rows.
        sheet = preview(main, "Green Grocer")
        activity = open(main, sheet)
        assertEquals("Fruit and vegetables from local farms.", activity.findViewById<TextView>(R.id.description).text.toString())
        assertTrue(texts(activity.findViewById(R.id.rvStoreList)).contains("Fruit and vegetables"))
        // Each of these rows, and the badges, is gone when the store has no such data.
        listOf(R.id.tvEmail, R.id.tvPhone, R.id.tvWebsite, R.id.tvCvr, R.id.badgeLayout).forEach {
            assertEquals(View.GONE, activity.findViewById<View>(it).visibility)
        }

        // A store page the backend can't answer shows the generic error.
        synchronized(backend.state) { backend.state.unavailablePaths += "/api/store/v4/2002" }
        // This uses about and not open, since open would wait for a store name that never loads.
        about(main, sheet)
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())
    }

    /** [store]'s preview sheet, from its pin on the Browse map. */
    private fun preview(main: MainActivity, store: String): View =
        openStorePreview(main, store).dialog!!.findViewById<View>(R.id.zenmeLixBottomSheet).also { sheet -> waitUntil { store in texts(sheet) } }

    /** The store page that the sheet's store link opens. */
    private fun about(main: MainActivity, sheet: View): StoreViewActivity {
        // The about link starts StoreViewActivity from main, so next takes it from the main
        // activity.
        sheet.findViewById<View>(R.id.zenmeLixAbout).performClick()
        return next(main)
    }

    private fun open(main: MainActivity, sheet: View): StoreViewActivity = about(main, sheet).also { activity ->
        waitUntil { activity.findViewById<TextView>(R.id.tvStoreName).text.isNotEmpty() }
    }
}
