package com.app.tgtg

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverFragment
import app.discover.item.FavoritesFragment
import app.discover.item.ItemListAdapter
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.GenericErrorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 17, the Favourites tab: kept current when a heart changes elsewhere, down to the empty state. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun favouritesFollowTheHeartsDownToTheEmptyState() {
        val main = backend.launchDiscover(app, "anna@example.com")
        val screen = favouritesOf(main)

        val list = screen.findViewById<RecyclerView>(R.id.favorites_rv)
        waitUntil { names(list) == listOf("Bread and pastries", "Sushi box") }
        assertEquals("Your favourites", screen.findViewById<TextView>(R.id.tvTitle).text.toString())

        // Un-hearted on its item page, a favourite leaves the tab without a pull-to-refresh.
        rowOf(list, "Bread and pastries").performClick()
        val item = next<ItemViewActivity>(main)
        waitUntil { item.getViewModel().item.value != null }
        item.binding.itemViewFavIcon.performClick()
        // The refresh that follows has its page in: no loading row is left.
        waitUntil {
            backend.state.favoritesOf("1001").toSet() == setOf("3003") && names(list) == listOf("Sushi box") &&
                (list.adapter as app.discover.item.ItemListAdapter).items.none { it == null }
        }

        // Un-hearted here, the last one goes and the empty state replaces the list.
        rowOf(list, "Sushi box").findViewById<View>(R.id.favIcon).performClick()
        waitUntil { backend.state.favoritesOf("1001").isEmpty() && screen.findViewById<View>(R.id.emptyFavoriteContent).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cvUserReferral).visibility)

        screen.findViewById<View>(R.id.gotoDiscoverBtn).performClick()
        val discover = next<MainActivity>(main)
        assertTrue(discover.currentFragment() is DiscoverFragment)

        // Hearted on its item page from there, a favourite comes back in place of the empty state.
        waitUntil { (discover.findViewById<RecyclerView>(R.id.bucketListRecyclerView).adapter?.itemCount ?: 0) > 0 }
        openItem(discover, "Bread and pastries").binding.itemViewFavIcon.performClick()
        waitUntil { names(list) == listOf("Bread and pastries") }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptyFavoriteContent).visibility)
    }

    @Test
    fun scrollingLoadsTheNextPageBelowTheFirst() {
        // 51 more hearted bags beside Anna's two: a page of 50, then the last 3.
        val bags = (1..51).map { "Bag $it" }
        synchronized(backend.state) {
            bags.forEachIndexed { i, name ->
                backend.state.items["x$i"] = backend.state.items.getValue("3001").copy(itemId = "x$i", name = name)
                backend.state.favoritesOf("1001").add("x$i")
            }
        }
        val main = backend.launchDiscover(app, "anna@example.com")
        val list = favouritesOf(main).findViewById<RecyclerView>(R.id.favorites_rv)
        waitUntil { names(list).size == 50 }
        list.scrollBy(0, 100_000)

        // A heart tapped while the next page is in but not yet shown, under the loading row: that row just goes.
        val model = (main.currentFragment() as FavoritesFragment).viewModel
        repeat(500) { if (model.isLoading) Thread.sleep(20) }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.last { it.findViewById<View>(R.id.favIcon) != null }
        val gone = texts(row).single { it in bags }
        row.findViewById<View>(R.id.favIcon).performClick()
        assertTrue(gone !in names(list))
        // Only that row goes: the next page follows below the others, once each, and the list stays where it was.
        val all = listOf("Bread and pastries") + bags + "Sushi box" - gone
        waitUntil({ names(list) }) { names(list) == all && !model.isLoading }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(all, names(list))
        assertTrue((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)
    }

    @Test
    fun referralCardShowsBesideFavouritesOnly() {
        // Louis has referral coupons to share within 3 days; he hearted one item.
        synchronized(backend.state) { backend.state.favoritesOf("1002").add("3002") }
        backend.signIn(app, "louis@example.com")
        // Far from it: the tab lists every favourite, wherever it is.
        choosePlace(app, name = "Aarhus", latitude = 56.1572, longitude = 10.207)
        val main = launchMain()
        waitUntil { app.component.checkoutConfigHolderProvider.get().getUser().mobileUserReferral != null }
        val screen = favouritesOf(main)
        val list = screen.findViewById<RecyclerView>(R.id.favorites_rv)
        waitUntil { names(list) == listOf("Fruit and vegetables") }

        val card = screen.findViewById<View>(R.id.cvUserReferral)
        assertEquals(View.VISIBLE, card.visibility)
        val header = texts(card).joinToString(" ")
        assertTrue(header, Regex("[23]\\s+days left").containsMatchIn(header))

        // Without favourites the empty state shows, and the card goes with the list.
        rowOf(list, "Fruit and vegetables").findViewById<View>(R.id.favIcon).performClick()
        waitUntil { backend.state.favoritesOf("1002").isEmpty() && screen.findViewById<View>(R.id.emptyFavoriteContent).visibility == View.VISIBLE }
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    fun unreachableServerShowsErrorWithRetry() {
        backend.signIn(app, "anna@example.com")
        val main = launchMain()
        backend.shutdown()
        val screen = favouritesOf(main)
        val error = screen.findViewById<GenericErrorView>(R.id.errorView)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Something went wrong. Please try again.", error.messageView.text.toString())
        assertEquals(View.VISIBLE, error.retryButton.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.favorites_rv).visibility)
    }

    private fun favouritesOf(main: MainActivity): View {
        main.findViewById<View>(R.id.navigation_favorites).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return (main.currentFragment() as FavoritesFragment).requireView()
    }

    private fun names(list: RecyclerView): List<String?> =
        (list.adapter as ItemListAdapter).items.map { it?.item?.information?.name }

    private fun rowOf(list: RecyclerView, name: String): View {
        list.scrollToPosition(names(list).indexOf(name))
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<View>(R.id.favIcon) != null && name in texts(it) }
            ?: error("No row for $name in ${texts(list)}")
    }
}
