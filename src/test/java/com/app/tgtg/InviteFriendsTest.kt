/*
 * Tests the referral coupons screen opened from two cards: the Me page's card for user 1001, whose
 * coupons the test adds to the backend, and the Favourites card for user 1002. The first test also
 * checks that sharing a coupon puts only that coupon's code into the chooser's text. It then
 * checks that the terms link needs connectivity: offline it shows the connection toast, and once
 * the shadow connectivity manager reports internet on the active network it opens the web view.
 * codes reads each attached voucher row's code in child order.
 */
package com.app.tgtg

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.item.FavoritesFragment
import backend.BackendServer
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.ZonedDateTime

/** Invite friends: the Me page's and Favourites' referral cards open the coupons; a tapped coupon is shared. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    private fun codes(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.activeCode).text.toString() }

    @Test
    fun meCardOpensCouponsAndSharesTheTappedOne() {
        // The expiry is five days and two hours ahead, so more than five whole days remain while
        // the test runs, matching the card's "5 days".
        val coupons = backend.state.addReferralCoupons("1001", 2, ZonedDateTime.now().plusDays(5).plusHours(2).toString())
        backend.signIn(app, "anna@example.com")
        val (main, page) = launchMe()
        val card = page.findViewById<View>(R.id.cvUserReferral)
        assertEquals("Share your coupons within 5 days", card.findViewById<TextView>(R.id.tvReferralBody).text.toString())

        card.performClick()
        val invite = next<InviteFriendsActivity>(main)
        val list = invite.findViewById<RecyclerView>(R.id.rvVouchers)
        waitUntil { list.childCount == 2 }
        // The screen lists the coupons in the order the backend created them.
        assertEquals(coupons.map { it.code }, codes(list))
        val second = list.getChildAt(1)
        assertEquals("From Anna Jensen", second.findViewById<TextView>(R.id.shareText).text.toString())

        second.findViewById<View>(R.id.shareButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Sharing starts a chooser that wraps the send intent; EXTRA_INTENT holds that inner
        // intent, which carries the text.
        val chooser = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(coupons[1].code) && text.contains(": https://share.app.example/"))
        assertFalse(text, coupons[0].code in text)

        // Offline the terms are not opened; online they open in the app's web view.
        invite.findViewById<View>(R.id.tvInviteTerms).performClick()
        assertEquals(app.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), ShadowToast.getTextOfLatestToast())
        // Gives the active network the internet capability on the shadow connectivity manager, so
        // the next tap finds a connection.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        invite.findViewById<View>(R.id.tvInviteTerms).performClick()
        val terms = shadowOf(invite).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, terms.component!!.className)
        assertEquals("https://legal.app.example/referral", terms.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun favouritesCardOpensTheCoupons() {
        // Louis has referral coupons to share and one favourite.
        synchronized(backend.state) { backend.state.favoritesOf("1002").add("3002") }
        backend.signIn(app, "louis@example.com")
        choosePlace(app)
        val main = launchMain()
        val holder = app.component.checkoutConfigHolderProvider.get()
        waitUntil { holder.userSettings.value != null }
        main.findViewById<View>(R.id.navigation_favorites).performClick()
        waitUntil { main.currentFragment() is FavoritesFragment }
        val card = main.currentFragment()!!.requireView().findViewById<View>(R.id.cvUserReferral)
        // The card is not checked until it becomes visible, and only then is it tapped.
        waitUntil { card.visibility == View.VISIBLE }

        card.performClick()
        val list = next<InviteFriendsActivity>(main).findViewById<RecyclerView>(R.id.rvVouchers)
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("LOUIS-5A1", "LOUIS-7B2"), codes(list))
    }
}
