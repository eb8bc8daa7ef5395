/*
 * Opens the Browse map with the backend's stores, taps the Bakery North pin, and checks that its
 * preview sheet lists the store's two items. It also checks that tapping one starts the item
 * screen for it. The sheet's decor view is measured and laid out at a fixed phone size before its
 * texts are read.
 */
package com.app.tgtg

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 15: a pin on the Browse map opens the store's preview sheet with its items from the backend. */
@RunWith(RobolectricTestRunner::class)
class StorePreviewTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun pinOpensStorePreviewWithItsItems() {
        val main = openBrowseMap(backend, app)
        val sheet = openStorePreview(main, "Bakery North")
        val sheetView = sheet.dialog!!.findViewById<View>(R.id.zenmeLixBottomSheet)
        val list = sheetView.findViewById<RecyclerView>(R.id.rvItemList)
        try {
            // Two is the store's item count. A timeout from waitUntil is turned into a failure
            // that reports the count, whether the sheet is added, and its texts.
            waitUntil { list.adapter?.itemCount == 2 }
        } catch (e: IllegalStateException) {
            error("No items: ${list.adapter?.itemCount} shown, added ${sheet.isAdded}, texts ${texts(sheetView)}")
        }
        // The sheet as laid out on a phone screen.
        val decor = sheet.dialog!!.window!!.decorView
        // Exactly 1080 by 1920 pixels, so the list has room to lay out its rows before the texts
        // are read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(sheetView)
        for (text in listOf("Bakery North", "Nørrebro", "Bread and pastries", "Cakes")) {
            assertTrue("$text in $shown", text in shown)
        }

        (0 until list.childCount).map { list.getChildAt(it) }.first { "Cakes" in texts(it) }.performClick()
        // The row tap starts the item screen from the main activity, so the intent is taken from
        // main's shadow; 3004 is Cakes' item id.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        assertEquals("3004", next.getStringExtra("item_id"))
    }
}
