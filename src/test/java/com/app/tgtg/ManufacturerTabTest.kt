package com.app.tgtg

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storeitem.ManufacturerFragment
import backend.BackendServer
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.main.MainActivity
import item.ItemExtraType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 18, the manufacturer (parcel) tab: parcels page in from the backend, sold-out ones after their title. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerTabTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun parcelsPageInAndOpen() {
        backend.signIn(app, "anna@example.com")
        // 3 seeded parcels (one sold out) and 52 more: a first page of 50, a second of 5.
        synchronized(backend.state) {
            val snack = backend.state.items.getValue("3102")
            (1..52).forEach { n -> backend.state.items["38$n"] = snack.copy(itemId = "38$n") }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_manufacturer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = main.currentFragment() as ManufacturerFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val rows = fragment.pagingManufacturerAdapter.pagingItems!!

        waitUntil { rows.count { it?.type == ItemExtraType.BASE_ITEM } == 50 }
        // The sold-out parcel comes after the sold-out title, below the 49 that can be ordered.
        val soldOut = rows.indexOfFirst { it?.item?.information?.itemId == "3103" }
        assertEquals(ItemExtraType.ITEM_EXTRA_3, rows[soldOut - 1]?.type)
        val first = list.findViewHolderForAdapterPosition(rows.indexOfFirst { it?.item?.information?.itemId == "3101" })!!.itemView
        assertEquals("Nordic Pantry", first.findViewById<TextView>(R.id.itemName).text.toString())
        assertEquals("Delivery in 2-4 days", first.findViewById<TextView>(R.id.deliveryInTv).text.toString())

        // Scrolling to the end loads the second page.
        waitUntil {
            list.scrollBy(0, 5000)
            rows.count { it?.type == ItemExtraType.BASE_ITEM } == 55
        }
        assertTrue(rows.any { it?.item?.information?.itemId == "3852" })

        // Tapping a parcel opens its details page.
        list.scrollToPosition(rows.indexOfFirst { it?.item?.information?.itemId == "3101" })
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(rows.indexOfFirst { it?.item?.information?.itemId == "3101" })!!
            .itemView.findViewById<View>(R.id.cvStore).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("3101", next.getStringExtra("item_id"))
    }

    @Test
    fun aboutRowOpensTheAboutPage() {
        backend.signIn(app, "anna@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_manufacturer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = main.currentFragment() as ManufacturerFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val rows = fragment.pagingManufacturerAdapter.pagingItems!!
        waitUntil { rows.any { it?.type == ItemExtraType.ITEM_EXTRA_1 } }
        val about = rows.indexOfFirst { it?.type == ItemExtraType.ITEM_EXTRA_1 }
        list.scrollToPosition(about)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(about)!!.itemView.findViewById<View>(R.id.actionButton).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ManufacturerAboutActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(ManufacturerAboutActivity::class.java, next).setup().get()
        assertTrue(texts(page.binding.root).contains("About parcels"))
    }
}
