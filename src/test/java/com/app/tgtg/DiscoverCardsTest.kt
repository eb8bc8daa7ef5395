/*
 * Robolectric tests change the test backend's state, load the Discover feed for a signed-in user,
 * then find promo cards by their bucket displayType and check their texts, the screen each one
 * starts, and whether a closed card stays out of a reloaded feed. discoverOf signs in, fetches the
 * startup config, stores a location name and launches the main screen. cardTexts scrolls the feed
 * to the first bucket of a type and returns every text then on screen, and cardOf picks the
 * attached child whose texts contain a phrase. Because cardTexts reads everything visible, its
 * result can include neighbouring cards as well.
 */
package com.app.tgtg

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.orders.AppSettings2
import app.discover.views.DiscoverAdapter
import backend.BackendServer
import android.content.Intent
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import kotlinx.coroutines.runBlocking
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import db.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 11: the promo cards in the Discover buckets show, open their screen or are dismissed. */
@RunWith(RobolectricTestRunner::class)
class DiscoverCardsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun howDoesItWorkCardOpensTheTutorialAndIsDismissed() {
        val (main, card) = howDoesItWorkCard(backend, app)
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        card.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(HowDoesItWorkActivity::class.java.name, next.component!!.className)
        // The default of true makes the check fail when the extra is missing as well as when it is
        // true.
        assertEquals(false, next.getBooleanExtra("IS_FROM_SIGN_UP", true))

        card.findViewById<View>(R.id.closeBtn).performClick()
        waitUntil { "How does it work?" !in texts(list) }
        // The closing is remembered: the card stays away when Discover loads again.
        assertTrue(AppSettings2.preferences().getBoolean(AppSettings2.keyPrefix() + "howDoesItWorkCardDismissed", false))
        val again = launchMain()
        val reloaded = again.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        // Waiting for more than one bucket ensures the reloaded feed is in before checking that no
        // HOW_DOES_IT_WORK bucket came back.
        waitUntil { reloaded.adapter!!.itemCount > 1 }
        assertTrue((reloaded.adapter as DiscoverAdapter).items.none { (it as DiscoverBucket).displayType == "HOW_DOES_IT_WORK" })
        // Mia has no favourites: the search-and-filter card suggests looking around.
        assertTrue("Search and filter to find the offers you like" in cardTexts(reloaded, "SEARCH_AND_FILTER"))
    }

    @Test
    fun almostSoldOutAndStoreReferralCards() {
        // Mia's favourite 3004 has one bag left; she has no orders yet.
        backend.state.favoritesOf("1003").add("3004")
        backend.signIn(app, "mia@example.com")
        choosePlace(app)
        val main = launchMain()
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitUntil { list.adapter!!.itemCount > 1 }

        val soldOut = cardTexts(list, "ALMOST_SOLD_OUT")
        assertTrue(soldOut.toString(), "Only 1 left" in soldOut)
        // The search-and-filter text is expected in no visible card once the user has a favourite.
        assertEquals(false, "Search and filter to find the offers you like" in soldOut)

        assertTrue("Know a store with food to spare? Recommend it" in cardTexts(list, "STORE_REFERRAL"))
        cardOf(list, "Know a store with food to spare? Recommend it").performClick()
        assertEquals(StoreLoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun userReferralAndDonationCardsOpenTheirScreens() {
        // Louis has referral coupons to share within 3 days; a donation campaign runs for the food bank.
        backend.state.promoCards.add("DONATION")
        val main = discoverOf("louis@example.com")
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)

        val referral = cardTexts(list, "USER_REFERRAL").joinToString(" ")
        // The pattern accepts 2 or 3 days, with any whitespace before the words.
        assertTrue(referral, Regex("[23]\\s+days left to share your coupons").containsMatchIn(referral))
        // cardOf matches a substring, so part of the card's text is enough.
        cardOf(list, "days left to share your coupons").performClick()
        assertEquals(InviteFriendsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        assertTrue("Donate a meal through Food Bank Aarhus" in cardTexts(list, "DONATION"))
        cardOf(list, "Donate a meal through Food Bank Aarhus").performClick()
        val donation = shadowOf(main).nextStartedActivity
        assertEquals(DonationActivity::class.java.name, donation.component!!.className)
        assertEquals("3005", donation.getStringExtra("item_id"))
    }

    @Test
    fun dynamicPricingAndCareersCardsAreClosedAndCareersOpensItsPage() {
        backend.state.promoCards.addAll(listOf("DYNAMIC_PRICING", "CAREERS"))
        val main = discoverOf("anna@example.com")
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)

        assertTrue("Dynamic price" in cardTexts(list, "DYNAMIC_PRICING"))
        // The dynamic pricing card closes through ivClose, while the careers card closes through
        // closeBtn.
        cardOf(list, "Dynamic price").findViewById<View>(R.id.ivClose).performClick()
        waitUntil { "Dynamic price" !in texts(list) }

        assertTrue("See our open positions in Denmark" in cardTexts(list, "CAREERS"))
        cardOf(list, "Work with us").performClick()
        assertEquals("https://www.app.example/dk/careers", shadowOf(main).nextStartedActivity.dataString)
        cardOf(list, "Work with us").findViewById<View>(R.id.closeBtn).performClick()
        waitUntil { "Work with us" !in texts(list) }
        // A second discoverOf signs in again and loads the feed anew, in which the closed CAREERS
        // card must not appear.
        val reloaded = discoverOf("anna@example.com").findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        assertTrue((reloaded.adapter as DiscoverAdapter).items.none { (it as DiscoverBucket).displayType == "CAREERS" })
    }

    @Test
    fun notLiveHereCardOffersAnotherLocationAndInstagram() {
        // Reykjavik, far from every store.
        app.component.sessionStoreProvider.get().setLocation(64.1466, -21.9426)
        // The location is set in the session store before discoverOf, so the feed is requested for
        // that spot.
        val main = discoverOf("anna@example.com")
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitUntil { "We are not here yet" in texts(list) }
        // Exactly one bucket: the not-here card is all the feed shows.
        assertEquals(1, list.adapter!!.itemCount)
        // The distance may be any whole number of km.
        assertTrue(texts(list).toString(), texts(list).any { it.matches(Regex("The nearest store is \\d+ km away")) })

        list.findViewById<View>(R.id.btnChangeLocation).performClick()
        assertEquals(LocationPickerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        list.findViewById<View>(R.id.btnFollowOnInsta).performClick()
        val instagram = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, instagram.action)
        assertEquals("https://instagram.example/app_dk", instagram.dataString)
    }

    @Test
    fun panicAndVerifyEmailBannersAndTheReferralWelcome() {
        // A service notice to everyone; Louis has not verified his e-mail and is new to the referral programme.
        backend.state.panicMessage = "Pickups are delayed today"
        backend.state.referralAcceptance["1002"] = "1"
        val main = discoverOf("louis@example.com")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.verifyEmailBanner).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.panicBanner).visibility)
        assertEquals("Pickups are delayed today", main.findViewById<TextView>(R.id.panicMessage).text.toString())
        main.findViewById<View>(R.id.panicClose).performClick()
        assertEquals(View.GONE, main.findViewById<View>(R.id.panicBanner).visibility)

        // He takes up the welcome: the server moves him on, so it is not offered again.
        val welcome = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tvDialogTitle) != null } }
        assertEquals(app.getString(R.string.user_referral_welcome_dialog_header), welcome.findViewById<TextView>(R.id.tvDialogTitle).text.toString())
        welcome.findViewById<View>(R.id.btnDialogPositive).performClick()
        // Accepting must move the stored acceptance state for user 1002 from "1" to "4".
        waitUntil { synchronized(backend.state) { backend.state.referralAcceptance["1002"] } == "4" }
        assertFalse(welcome.isShowing)
        // Waits for the app's cached user to hold the new state too, so the relaunched screen
        // starts from it.
        waitUntil { app.component.checkoutConfigHolderProvider.get().getUser().mobileUserReferral?.userReferralAcceptanceState == "4" }
        launchMain()
        shadowOf(Looper.getMainLooper()).idle()
        // After the relaunch, no titled dialog other than the one already accepted has been shown.
        assertTrue(ShadowDialog.getShownDialogs().none { it !== welcome && it.findViewById<TextView>(R.id.tvDialogTitle) != null })
    }

    /** Discover for [email], the user's settings loaded and the feed in. */
    private fun discoverOf(email: String): MainActivity {
        backend.signIn(app, email)
        // getOrThrow fails the test at once if the startup fetch fails, rather than leaving cards
        // missing later.
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchStartup().getOrThrow() }
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        val main = launchMain()
        // The feed counts as in once the adapter holds at least one bucket.
        waitUntil { main.findViewById<RecyclerView>(R.id.bucketListRecyclerView).adapter!!.itemCount > 0 }
        return main
    }

    private fun cardTexts(list: RecyclerView, displayType: String): List<String> {
        // indexOfFirst gives -1 when no bucket has the type, and the assert then names the missing
        // type.
        val at = (list.adapter as DiscoverAdapter).items.indexOfFirst { (it as DiscoverBucket).displayType == displayType }
        assertTrue("$displayType card in the feed", at >= 0)
        list.scrollToPosition(at)
        shadowOf(Looper.getMainLooper()).idle()
        // Returns every text on screen after the scroll, so texts of nearby cards may be included.
        return texts(list)
    }

    /**
     * Searches only attached children, so the card must already be scrolled into view, for example
     * by cardTexts; first throws when no child matches.
     */
    private fun cardOf(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { shown -> text in shown } }
}
