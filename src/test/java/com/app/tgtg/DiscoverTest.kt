/*
 * Drives the Discover tab in Robolectric against a BackendServer that BackendRule runs for each
 * test. Each test signs a user in and usually chooses a place before MainActivity starts. It then
 * reads what the bucket RecyclerView shows through texts, taps cards, hearts and "see all" links,
 * and checks the started intents, toasts, analytics events and the favourites the backend stored.
 * Loading and layout finish asynchronously, so each step waits with waitUntil or idles the main
 * looper before it reads views.
 */
package com.app.tgtg

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverFragment
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.customview.GenericErrorView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager

/** The Discover tab: buckets from the backend, opening an item, favourites. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own server
     * state (favourites, unavailable paths) from this field.
     */
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    /**
     * A getter, not a stored value, so every access returns the application Robolectric set up for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun discoverListsBucketsOpensItemsAndKeepsFavourites() {
        signIn("anna@example.com")
        // A user who picked a place before: Discover loads only for a chosen location.
        choosePlace(app)
        val main = launchMain()
        assertTrue(main.currentFragment() is DiscoverFragment)

        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        // Buckets arrive asynchronously, and reading before the first row is bound would give an
        // empty list.
        waitUntil { list.childCount > 0 }
        val shown = texts(list).toMutableList()
        // RecyclerView only holds views for rows on screen, so texts are collected once at the top
        // and again after scrolling to the last bucket. The check below runs on the combined list,
        // and idling the looper lets the scroll lay out its rows.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        shown += texts(list)
        // Anna's favourites (3001, 3003), items in stock nearby, items with at most two left.
        for (name in listOf("Your favourites", "Nearby", "Selling fast", "Bread and pastries", "Sushi box", "Fruit and vegetables", "Cakes")) {
            assertTrue("$name in $shown", name in shown)
        }

        // Scrolls back so the row holding the card is attached again, because rowOf only searches
        // views that are currently laid out.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        // Offline a tapped card only says so; online it opens its item.
        rowOf(list, "Fruit and vegetables").performClick()
        assertEquals(app.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
        // Gives the active network NET_CAPABILITY_INTERNET, which is the only change between the
        // refused tap and the one that navigates.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        rowOf(list, "Fruit and vegetables").performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        assertEquals("3002", next.getStringExtra("item_id"))

        // The heart toggles the favourite: 3002 is added, and Bread and pastries (3001, already a
        // favourite) is removed, so {3001, 3003} becomes {3002, 3003}.
        rowOf(list, "Fruit and vegetables").findViewById<View>(R.id.bucketItemFavorite).performClick()
        waitUntil { "3002" in backend.state.favoritesOf("1001") }
        rowOf(list, "Bread and pastries").findViewById<View>(R.id.bucketItemFavorite).performClick()
        waitUntil { "3001" !in backend.state.favoritesOf("1001") }
        assertEquals(setOf("3002", "3003"), backend.state.favoritesOf("1001").toSet())
        // With no search open, Back leaves the app.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun seeAllOpensTheBucketOrSwitchesTab() {
        signIn("anna@example.com")
        choosePlace(app)
        val main = launchMain()
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        // Waits for at least two bound rows, so both the Nearby and the favourites buckets can be
        // found among the attached children.
        waitUntil { list.childCount > 1 }

        seeAllOf(list, "Nearby").performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BrowseBucketActivity::class.java.name, next.component!!.className)
        // The bucket's type travels as FILLER_TYPE ("NearBy"), while TITLE carries the title the
        // user sees ("Nearby").
        assertEquals("NearBy", next.getStringExtra("FILLER_TYPE"))
        assertEquals("Nearby", next.getStringExtra("TITLE"))
        // The last event the analytics provider recorded must be the see-all click, and its
        // DISCOVER_BUCKET property must carry the same bucket type.
        val seeAll = EventTrackingManager.instance.provider.events.last()
        assertEquals(AnalyticsEvent.ACTION_SEE_ALL_CLICKED.trackingName to "NearBy", seeAll.name to seeAll.properties[AnalyticsParam.DISCOVER_BUCKET.trackingName])

        // The favourites bucket starts no activity: it switches the bottom navigation tab, and
        // idling the looper lets the fragment change take effect.
        seeAllOf(list, "Your favourites").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_favorites, main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId)
        assertTrue(main.currentFragment() is app.discover.item.FavoritesFragment)

        main.findViewById<View>(R.id.navigation_discover).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.currentFragment() is DiscoverFragment)
    }

    @Test
    fun aFailingReloadOffersARetry() {
        signIn("anna@example.com")
        choosePlace(app)
        // Starts from LoginActivity with a user already signed in and takes the MainActivity it
        // starts as a controller, so the test can drive pause and resume below.
        val main = nextController<MainActivity>(Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        val list = main.get().findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitUntil { "Nearby" in texts(list) }
        // Back on Discover the feed fails to reload: the retry shows instead of the feed loaded before.
        synchronized(backend.state) { backend.state.unavailablePaths += "/api/discover/v1/" }
        // Pausing and resuming brings Discover back to the foreground, which makes it reload the
        // feed; that reload hits the failing path.
        main.pause().resume()
        waitUntil({ texts(list) }) { list.getChildAt(0) is GenericErrorView }
        val error = list.getChildAt(0) as GenericErrorView
        assertEquals(app.getString(R.string.generic_error_view_message), error.messageView.text.toString())

        // The path is cleared before retrying, so the retried request succeeds and the buckets
        // return.
        synchronized(backend.state) { backend.state.unavailablePaths.clear() }
        error.retryButton.performClick()
        waitUntil { "Nearby" in texts(list) }
    }

    @Test
    fun withoutALocationDiscoverAsksForTheDevicesOrTheSettings() {
        // Mia has not chosen a location yet.
        signIn("mia@example.com")
        // This user has no chosen place, so Discover shows the location error in place of buckets.
        val main = launchMain()
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitUntil { list.getChildAt(0) is GenericErrorView }
        val error = list.getChildAt(0) as GenericErrorView
        assertEquals(app.getString(R.string.generic_error_view_no_location), error.messageView.text.toString())

        // The first retry asks only for fine location.
        error.retryButton.performClick()
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        // Denied for good: the app explains, then opens its page in the system settings; so does "Open settings".
        error.retryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnPositive).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
        error.settingsButton.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    /**
     * Matches the exact title text among the rows currently attached and returns that row's "see
     * all" view; first throws if no attached row has the title.
     */
    private fun seeAllOf(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.bucketTitle).text == title }
            .findViewById(R.id.bucketSeeAll)

    /**
     * Searches depth-first, children before the node itself. A row counts when it sits directly in
     * a RecyclerView, has a favourite heart and contains the name. Checking children first returns
     * the card inside a bucket's inner list, not the outer bucket row, which would also match.
     */
    private fun rowOf(list: RecyclerView, name: String): View {
        fun find(view: View): View? {
            if (view is ViewGroup) {
                (0 until view.childCount).forEach { i -> find(view.getChildAt(i))?.let { return it } }
                if (view.parent is RecyclerView && view.findViewById<View>(R.id.bucketItemFavorite) != null && name in texts(view)) return view
            }
            return null
        }
        // Fails with the visible texts in the message, so a missing row shows what was on screen.
        return find(list) ?: error("No row for $name in ${texts(list)}")
    }

    private fun signIn(email: String) = backend.signIn(app, email)
}
