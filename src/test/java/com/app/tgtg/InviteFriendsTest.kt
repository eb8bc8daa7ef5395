package com.app.tgtg

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.obnedor.callbacks.MePageFragment
import backend.BackendServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.ZonedDateTime

/** Invite friends: the Me page's referral card opens the coupons, and a coupon is shared with its link. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun referralCardOpensCouponsAndSharesOne() {
        val shareBy = ZonedDateTime.now().plusDays(5).plusHours(2).toString()
        val coupons = backend.state.addReferralCoupons("1001", 2, shareBy)
        backend.signIn(app, "anna@example.com")
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchStartup().getOrThrow() }
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        main.binding.bottomNavigationBar.selectedItemId = R.id.navigation_me
        waitUntil { main.currentFragment() is MePageFragment }
        val card = main.currentFragment()!!.requireView().findViewById<View>(R.id.cvUserReferral)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("Share your coupons within 5 days", card.findViewById<TextView>(R.id.tvReferralBody).text.toString())

        card.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(InviteFriendsActivity::class.java.name, intent.component!!.className)
        val invite = Robolectric.buildActivity(InviteFriendsActivity::class.java, intent).setup().get()
        val list = invite.findViewById<RecyclerView>(R.id.rvVouchers)
        waitUntil { list.childCount == 2 }
        assertEquals(coupons.map { it.code }, (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.activeCode).text.toString() })

        list.getChildAt(0).findViewById<View>(R.id.shareButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(coupons[0].code) && text.contains("invite?coupon=" + coupons[0].code))
        assertTrue(text, text.contains(": https://share.app.example/"))

        // Offline the terms are not opened; online they open in the app's web view.
        invite.findViewById<View>(R.id.tvInviteTerms).performClick()
        assertEquals(app.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), ShadowToast.getTextOfLatestToast())
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        invite.findViewById<View>(R.id.tvInviteTerms).performClick()
        val terms = shadowOf(invite).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, terms.component!!.className)
        assertEquals("https://legal.app.example/referral", terms.getStringExtra(WebViewActivity.EXTRA_URL))
    }
}
