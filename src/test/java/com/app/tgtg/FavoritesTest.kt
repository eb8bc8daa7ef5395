package com.app.tgtg

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.item.FavoritesFragment
import app.discover.item.ItemListAdapter
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.GenericErrorView
import db.AppSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Favourites tab: the user's favourites from the backend, opening one, removing them down to the empty state. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun favouritesListOpenAndRemoveUntilEmpty() {
        backend.signIn(app, "anna@example.com")
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_favorites).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.currentFragment() is FavoritesFragment)
        val screen = main.currentFragment()!!.requireView()

        // Anna's favourites (3001, 3003) page in, under the bucket's title.
        val list = screen.findViewById<RecyclerView>(R.id.favorites_rv)
        waitUntil { names(list) == listOf("Bread and pastries", "Sushi box") }
        assertEquals("Your favourites", screen.findViewById<TextView>(R.id.tvTitle).text.toString())

        rowOf(list, "Bread and pastries").performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        assertEquals("3001", next.getStringExtra("item_id"))

        // Un-hearting a favourite removes it here and on the server.
        rowOf(list, "Sushi box").findViewById<View>(R.id.favIcon).performClick()
        waitUntil { backend.state.favoritesOf("1001").toSet() == setOf("3001") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Bread and pastries"), names(list))

        // The last one gone, the empty state replaces the list.
        rowOf(list, "Bread and pastries").findViewById<View>(R.id.favIcon).performClick()
        waitUntil { backend.state.favoritesOf("1001").isEmpty() }
        val empty = screen.findViewById<View>(R.id.emptyFavoriteContent)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cvUserReferral).visibility)

        // Coming back to the tab, the server has none: the empty state again.
        main.findViewById<View>(R.id.navigation_discover).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.navigation_favorites).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.currentFragment() is FavoritesFragment)
        waitUntil { screen.findViewById<View>(R.id.emptyFavoriteContent).visibility == View.VISIBLE }
    }

    @Test
    fun referralCardShowsBesideFavouritesOnly() {
        backend.signIn(app, "louis@example.com")
        // Louis has referral coupons to share within 3 days; he hearted one item.
        synchronized(backend.state) { backend.state.favoritesOf("1002").add("3002") }
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchStartup().getOrThrow() }
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_favorites).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = main.currentFragment()!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.favorites_rv)
        waitUntil { names(list) == listOf("Fruit and vegetables") }

        val card = screen.findViewById<View>(R.id.cvUserReferral)
        assertEquals(View.VISIBLE, card.visibility)
        val header = texts(card).joinToString(" ")
        assertTrue(header, Regex("[23]\\s+days left").containsMatchIn(header))

        // Without favourites the empty state shows, and the card goes with the list.
        rowOf(list, "Fruit and vegetables").findViewById<View>(R.id.favIcon).performClick()
        waitUntil { backend.state.favoritesOf("1002").isEmpty() }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emptyFavoriteContent).visibility)
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    fun unreachableServerShowsErrorWithRetry() {
        backend.signIn(app, "anna@example.com")
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        backend.shutdown()
        main.findViewById<View>(R.id.navigation_favorites).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = main.currentFragment()!!.requireView()
        val error = screen.findViewById<GenericErrorView>(R.id.errorView)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Something went wrong. Please try again.", error.messageView.text.toString())
        assertEquals(View.VISIBLE, error.retryButton.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.favorites_rv).visibility)
    }

    /** The names of the items the list holds, in order. */
    private fun names(list: RecyclerView): List<String?> =
        (list.adapter as ItemListAdapter).items.map { it?.item?.information?.name }

    /** The item row whose texts include [name], scrolled into view. */
    private fun rowOf(list: RecyclerView, name: String): View {
        list.scrollToPosition(names(list).indexOf(name))
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<View>(R.id.favIcon) != null && name in texts(it) }
            ?: error("No row for $name in ${texts(list)}")
    }
}
