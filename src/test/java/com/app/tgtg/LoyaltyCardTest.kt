package com.app.tgtg

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.discover.DiscoverFragment
import app.obnedor.callbacks.MePageFragment
import backend.BackendServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView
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
import org.robolectric.shadows.ShadowDialog

/** The loyalty stamp card: the backend's stamps on the Discover banner and the Me page's card. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    private fun stamps(view: View): List<LoyaltyStampView> = when (view) {
        is LoyaltyStampView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { stamps(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun filled(card: View) = stamps(card).count { it.findViewById<View>(R.id.ivStampStar).visibility == View.VISIBLE }

    @Test
    fun cardShowsTheStampsOfCollectedBags() {
        // Louis collected three bags and has no open order.
        backend.state.addCollectedOrder("1002", "3001", 2)
        backend.state.addCollectedOrder("1002", "3002", 1)
        backend.signIn(app, "louis@example.com")
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchStartup().getOrThrow() }
        AppSettings.appsettings.edit().putString("selectedLocationName", "Paris").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.currentFragment() is DiscoverFragment)

        val banner = main.findViewById<LoyaltyCardView>(R.id.cvLoyaltyBanner)
        waitUntil { banner.visibility == View.VISIBLE }
        assertEquals(3, filled(banner))

        main.binding.bottomNavigationBar.selectedItemId = R.id.navigation_me
        waitUntil { main.currentFragment() is MePageFragment }
        val card = main.currentFragment()!!.requireView().findViewById<LoyaltyCardView>(R.id.cvLoyaltyCard)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(10, stamps(card).size)
        assertEquals(3, filled(card))

        // The card's header opens its info dialog with the voucher a full card gives.
        card.findViewById<View>(R.id.headerBox).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val shown = texts(dialog.window!!.decorView)
        assertTrue("$shown", shown.any { it.contains("25.00") })
    }
}
