/*
 * Runs the app under Robolectric against the BackendServer the rule serves. It signs in, picks a
 * place, opens the main screen and taps the Nearby bucket's see-all button, then checks the bucket
 * screen's title, its items, the heart toggle and the intent an item row starts.
 */
package com.app.tgtg

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.item.ItemListAdapter
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 13: a bucket's "see all" lists the bucket's items; an item opens its page. */
@RunWith(RobolectricTestRunner::class)
class BrowseBucketTest {
    /**
     * The rule gets this same server, so sign-in and the app's requests reach one backend.
     */
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun seeAllListsTheBucketAndOpensAnItem() {
        backend.signIn(app, "anna@example.com")
        choosePlace(app)
        val main = launchMain()
        val buckets = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        // first throws NoSuchElementException if no row laid out is titled Nearby.
        waitUntil { buckets.childCount > 1 }
        (0 until buckets.childCount).map { buckets.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.bucketTitle)?.text == "Nearby" }
            .findViewById<View>(R.id.bucketSeeAll).performClick()
        val screen = next<BrowseBucketActivity>(main)

        assertEquals("Nearby", screen.findViewById<TextView>(R.id.browseBucketTitle).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.browseBucketList)
        // The items in stock within the row's 30 km: not the sold-out sushi box, nor Aarhus's meals 157 km away.
        waitUntil { "Fruit and vegetables" in texts(list) }
        // Reads the adapter's items rather than the views, so rows off screen count; null entries
        // and unnamed items are dropped.
        val names = (list.adapter as ItemListAdapter).items.mapNotNull { it?.item?.information?.name }
        // Compared as a set, so order is not checked and a duplicate name would still pass.
        assertEquals(setOf("Bread and pastries", "Fruit and vegetables", "Cakes"), names.toSet())
        // Hearted here, the fruit is saved and shows so; a second tap takes it back.
        tapHeart(backend, list, "Fruit and vegetables", "3002", favorite = true)
        // The second tap undoes the first.
        tapHeart(backend, list, "Fruit and vegetables", "3002", favorite = false)

        // Searches only laid-out children, so the row must be on screen.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Fruit and vegetables" in texts(it) }
        row.performClick()
        // Robolectric records the started intent instead of launching it; nextStartedActivity
        // removes it from the record.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        // The same id the heart taps used.
        assertEquals("3002", next.getStringExtra("item_id"))
    }
}
