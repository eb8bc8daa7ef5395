/*
 * Robolectric tests of the parcel tab's paged list, driven by a BackendServer whose state each
 * test edits under its lock. Rows are read from the adapter's pagingItems and told apart by
 * ItemExtraType: BASE_ITEM rows are parcels, and other types mark the sold-out title, the rating
 * row and the about row. The view for a row is reached through parcelCard or parcelRow, which
 * scroll the list to it first. Loading, marking parcels as seen and saving ratings are not
 * finished when a click returns, so the checks poll both the rows and backend.state.
 */
package com.app.tgtg

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.OrderRecord
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import item.ItemExtraType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 18, the parcel tab: paging, the "new" mark, delivered parcels rated inline. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerTabTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun parcelsPageIn() {
        backend.signIn(app, "anna@example.com")
        // 3 seeded parcels (one sold out) and 52 more: a first page of 50, a second of 5.
        synchronized(backend.state) {
            // The copies of seeded parcel 3102 get ids 381 to 3852. The 52 new parcels share its
            // data and differ only by id, so the last one, 3852, can only arrive on the second
            // page.
            val snack = backend.state.items.getValue("3102")
            (1..52).forEach { n -> backend.state.items["38$n"] = snack.copy(itemId = "38$n") }
        }
        val fragment = parcelsOf(launchMain())
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val rows = fragment.pagingManufacturerAdapter.pagingItems!!

        // Only BASE_ITEM rows count as parcels, so the first page is complete when 50 of them are
        // in, whatever title rows sit between them.
        waitUntil { rows.count { it?.type == ItemExtraType.BASE_ITEM } == 50 }
        // The sold-out parcel comes after the sold-out title, below the 49 that can be ordered.
        val soldOut = rows.indexOfFirst { it?.item?.information?.itemId == "3103" }
        // The row right above the sold-out parcel must be the ITEM_EXTRA_3 sold-out title.
        assertEquals(ItemExtraType.ITEM_EXTRA_3, rows[soldOut - 1]?.type)
        val first = parcelCard(fragment, "3101")
        assertEquals("Nordic Pantry", first.findViewById<TextView>(R.id.itemName).text.toString())
        assertEquals("Delivery in 2-4 days", first.findViewById<TextView>(R.id.deliveryInTv).text.toString())

        // Each poll scrolls the list 5000 pixels further, which makes it request the next page
        // until all 55 parcels are loaded.
        waitUntil {
            list.scrollBy(0, 5000)
            rows.count { it?.type == ItemExtraType.BASE_ITEM } == 55
        }
        assertTrue(rows.any { it?.item?.information?.itemId == "3852" })
    }

    @Test
    fun newParcelsAreMarkedOnceAndADeliveredOneIsRated() {
        // Anna's snack and pasta parcels were delivered and are not rated yet.
        synchronized(backend.state) {
            // Both orders belong to user 1001, whose seen parcels are checked below. State
            // COLLECTED makes them delivered, and no overall rating has been set on either yet.
            backend.state.orders["5101"] = OrderRecord("5101", "1001", "3102", state = "COLLECTED")
            backend.state.orders["5102"] = OrderRecord("5102", "1001", "3101", state = "COLLECTED")
        }
        // The backend is seeded before the sign-in, so the orders already exist when the app first
        // loads the tab.
        backend.signIn(app, "anna@example.com")
        val main = launchMain()
        // The test waits until the user settings are loaded before it reads the parcel list.
        waitUntil { app.component.checkoutConfigHolderProvider.get().userSettings.value != null }
        val fragment = parcelsOf(main)
        val rows = fragment.pagingManufacturerAdapter.pagingItems!!

        // Parcels not seen before carry the "new" mark, which the app reports as seen.
        assertEquals(View.VISIBLE, parcelCard(fragment, "3101").findViewById<View>(R.id.newLayout).visibility)
        // Showing the cards makes the app report them, and the backend then holds all three seeded
        // parcels as seen for user 1001.
        waitUntil { synchronized(backend.state) { backend.state.seenParcels["1001"] } == setOf("3101", "3102", "3103") }

        // The rating row asks about the first delivered parcel; the second, picked and scored 7, leaves the first.
        val question = { parcelRow(fragment, rows.indexOfFirst { it?.type == ItemExtraType.ITEM_EXTRA_4 }).findViewById<TextView>(R.id.ratingQuestionTv) }
        assertEquals("Snack parcel", question().text.toString())
        // all() returns a view followed by all its descendants, depth first, so the pasta option
        // can be found anywhere under the rating row.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // Clicking the pasta option switches the question to that parcel.
        all(question().parent.parent as View).first { (it as? TextView)?.text?.toString() == "Organic pasta box" }.performClick()
        assertEquals("Organic pasta box", question().text.toString())
        (question().parent as View).findViewById<View>(R.id.buttonRate7).performClick()
        // Rating 7 is stored on order 5102. The adapter's items then shrink to one, and the rating
        // row comes back for the snack parcel that is still unrated.
        waitUntil { backend.state.orders.getValue("5102").overallRating == 7 && fragment.pagingManufacturerAdapter.items?.size == 1 && rows.any { it?.type == ItemExtraType.ITEM_EXTRA_4 } }
        assertEquals("Snack parcel", question().text.toString())
        // A score of 9 rates it and the row goes.
        (question().parent as View).findViewById<View>(R.id.buttonRate9).performClick()
        // Rating order 5101 with 9 leaves no unrated delivered parcel, so the rating row
        // disappears while the other rows remain.
        waitUntil { backend.state.orders.getValue("5101").overallRating == 9 && rows.none { it?.type == ItemExtraType.ITEM_EXTRA_4 } && rows.isNotEmpty() }
        // Loaded again, the parcels are no longer new.
        waitUntil { rows.any { it?.type == ItemExtraType.BASE_ITEM } }
        // After the reload, the parcels the backend holds as seen no longer show the new mark.
        assertEquals(View.GONE, parcelCard(fragment, "3101").findViewById<View>(R.id.newLayout).visibility)
    }

    @Test
    fun aboutRowOpensTheAboutPage() {
        backend.signIn(app, "anna@example.com")
        val main = launchMain()
        val fragment = parcelsOf(main)
        val rows = fragment.pagingManufacturerAdapter.pagingItems!!
        // The about row is the ITEM_EXTRA_1 row. The test waits for it to load, clicks its action
        // button and expects a ManufacturerAboutActivity to start from main.
        waitUntil { rows.any { it?.type == ItemExtraType.ITEM_EXTRA_1 } }
        parcelRow(fragment, rows.indexOfFirst { it?.type == ItemExtraType.ITEM_EXTRA_1 }).findViewById<View>(R.id.actionButton).performClick()
        val page = next<ManufacturerAboutActivity>(main)
        assertTrue(texts(page.binding.root).contains("About parcels"))
    }

    /**
     * Scrolls the list so the row at the given position is laid out, then drains the main looper
     * so layout and binding run, and returns that row's view. The !! fails if no view holder is
     * bound at that position.
     */
    private fun parcelRow(fragment: app.storeitem.ManufacturerFragment, position: Int): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(position)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
