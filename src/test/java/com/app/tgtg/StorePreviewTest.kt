package com.app.tgtg

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.AgeConformBottomSheet
import app.map.FragmentBrowseMap
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.google.android.material.tabs.TabLayout
import db.AppSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zenmelix.ZenmeLixSheet

/** Job 15: a pin on the Browse map opens the store's preview sheet with its items from the backend. */
@RunWith(RobolectricTestRunner::class)
class StorePreviewTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun pinOpensStorePreviewWithItsItems() {
        backend.signIn(app, "anna@example.com")
        // The user's data, as the sign-in stores it.
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchUser().getOrThrow() }
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        app.component.sessionStoreProvider.get().setLocation(55.6761, 12.5683)
        val main = launchMain()
        main.findViewById<View>(R.id.navigation_browse).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag(AgeConformBottomSheet.TAG) != null }
        (main.supportFragmentManager.findFragmentByTag(AgeConformBottomSheet.TAG) as AgeConformBottomSheet)
            .dialog!!.findViewById<View>(R.id.ageConformButton).performClick()
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        waitUntil { (main.findViewById<ViewGroup>(R.id.browseMap)?.childCount ?: 0) > 0 }

        val pins = main.findViewById<ViewGroup>(R.id.browseMap)
        (0 until pins.childCount).map { pins.getChildAt(it) }.first { "Bakery North · 5" in texts(it) }.performClick()
        val sheet = find(main.supportFragmentManager, FragmentBrowseMap.STORE_PREVIEW_TAG) as ZenmeLixSheet
        val sheetView = sheet.dialog!!.findViewById<View>(R.id.zenmeLixBottomSheet)
        val list = sheetView.findViewById<RecyclerView>(R.id.rvItemList)
        try {
            waitUntil { list.adapter?.itemCount == 2 }
        } catch (e: IllegalStateException) {
            error("No items: ${list.adapter?.itemCount} shown, added ${sheet.isAdded}, texts ${texts(sheetView)}")
        }
        // The sheet as laid out on a phone screen.
        val decor = sheet.dialog!!.window!!.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(sheetView)
        for (text in listOf("Bakery North", "Nørrebro", "Bread and pastries", "Cakes")) {
            assertTrue("$text in $shown", text in shown)
        }

        (0 until list.childCount).map { list.getChildAt(it) }.first { "Cakes" in texts(it) }.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        assertEquals("3004", next.getStringExtra("item_id"))
    }

    private fun find(manager: FragmentManager, tag: String): Fragment {
        var found: Fragment? = null
        fun search(m: FragmentManager) {
            m.findFragmentByTag(tag)?.let { found = it }
            m.fragments.forEach { search(it.childFragmentManager) }
        }
        waitUntil { search(manager); found != null }
        return found!!
    }
}
