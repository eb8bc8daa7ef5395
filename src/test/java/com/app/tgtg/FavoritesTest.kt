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
import org.robolectric.annotation.Config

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
        rowOf(list, "Sushi box").performClick()
        val item = next<ItemViewActivity>(main)
        waitUntil { item.getViewModel().item.value != null }
        item.binding.itemViewFavIcon.performClick()
        // The refresh that follows has its page in: no loading row is left.
        waitUntil {
            synchronized(backend.state) { backend.state.favoritesOf("1001").toSet() } == setOf("3001") && names(list) == listOf("Bread and pastries") &&
                (list.adapter as app.discover.item.ItemListAdapter).items.none { it == null }
        }

        // Un-hearted here, the last one goes and the empty state replaces the list.
        rowOf(list, "Bread and pastries").findViewById<View>(R.id.favIcon).performClick()
        waitUntil { backend.state.favoritesOf("1001").isEmpty() && screen.findViewById<View>(R.id.emptyFavoriteContent).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cvUserReferral).visibility)

        screen.findViewById<View>(R.id.gotoDiscoverBtn).performClick()
        val discover = next<MainActivity>(main)
        assertTrue(discover.currentFragment() is DiscoverFragment)

        // Hearted on its item page from there, the one un-hearted here comes back in place of the empty state.
        waitUntil { (discover.findViewById<RecyclerView>(R.id.bucketListRecyclerView).adapter?.itemCount ?: 0) > 0 }
        val heart = openItem(discover, "Bread and pastries").binding.itemViewFavIcon
        heart.performClick()
        waitUntil { names(list) == listOf("Bread and pastries") }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptyFavoriteContent).visibility)
        // Un-hearted and hearted again, both answers in before the page hears of either: the tab lists it once.
        fun saved() = "3001" in synchronized(backend.state) { backend.state.favoritesOf("1001").toSet() }
        heart.performClick()
        repeat(500) { if (saved()) Thread.sleep(20) }
        heart.performClick()
        repeat(500) { if (!saved()) Thread.sleep(20) }
        Thread.sleep(300)
        val model = (main.currentFragment() as FavoritesFragment).viewModel
        waitUntil { names(list) == listOf("Bread and pastries") && !model.isLoading }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Bread and pastries"), names(list))
        // Un-hearted there again, it goes again.
        heart.performClick()
        waitUntil { names(list).isEmpty() && screen.findViewById<View>(R.id.emptyFavoriteContent).visibility == View.VISIBLE }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun scrollingLoadsTheNextPageBelowTheFirst() {
        // 51 more hearted bags beside Anna's two: a page of 50, then the last 3.
        val bags = (1..51).map { "Bag $it" }
        synchronized(backend.state) {
            bags.forEachIndexed { i, name ->
                backend.state.items["x$i"] = backend.state.items.getValue("3001").copy(itemId = "x$i", name = name)
                backend.state.favoritesOf("1001").add("x$i")
            }
        }
        // The tab opens before Discover's answer, which reports these favourites: the tab does not load again for it.
        backend.signIn(app, "anna@example.com")
        choosePlace(app)
        val main = launchMain()
        val list = favouritesOf(main).findViewById<RecyclerView>(R.id.favorites_rv)
        waitUntil { names(list).size == 50 }
        list.scrollBy(0, 100_000)

        // On a tall screen, two hearts tapped at once while the next page is in but not yet shown, under the loading row: those rows just go.
        val model = (main.currentFragment() as FavoritesFragment).viewModel
        repeat(500) { if (model.isLoading) Thread.sleep(20) }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.favIcon) != null }.takeLast(2)
        val gone = rows.map { row -> texts(row).single { it in bags } }
        rows.forEach { it.findViewById<View>(R.id.favIcon).performClick() }
        assertTrue(gone.none { it in names(list) })
        // Only those rows go: the next page follows below the others, once each, and the list stays where it was.
        val all = listOf("Bread and pastries") + bags + "Sushi box" - gone.toSet()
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

        // Un-hearted on its item page, which Discover there never showed: back on the tab, the empty state shows, and the
        // card goes with the list.
        rowOf(list, "Fruit and vegetables").performClick()
        val item = next<ItemViewActivity>(main)
        waitUntil { item.getViewModel().item.value != null }
        item.binding.itemViewFavIcon.performClick()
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
