/*
 * Checks the loyalty stamp card drawn from collected orders that are seeded into the BackendServer
 * before sign-in. The recursive stamps helper collects every LoyaltyStampView in a view tree, and
 * filled counts those whose star is visible, so the Me page card and the Discover banner are
 * measured the same way. One test seeds three bags and checks the card, its info dialog and the
 * banner's close; the other seeds ten and checks the celebration.
 */
package com.app.tgtg

import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The loyalty stamp card: stamps on the Discover banner and the Me page's card, its info and its celebration. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * Depth-first, with children in index order; a stamp view is returned whole even if it is
     * itself a ViewGroup, because the first branch matches before the ViewGroup branch.
     */
    private fun stamps(view: View): List<LoyaltyStampView> = when (view) {
        is LoyaltyStampView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { stamps(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A stamp counts as filled only when its star view is VISIBLE; GONE and INVISIBLE both count
     * as empty.
     */
    private fun filled(card: View) = stamps(card).count { it.findViewById<View>(R.id.ivStampStar).visibility == View.VISIBLE }

    @Test
    fun cardShowsTheStampsOfCollectedBagsAndItsInfo() {
        // Louis collected three bags and has no open order.
        backend.state.addCollectedOrder("1002", "3001", 2)
        // With the order above, 2 + 1 gives the three stamps expected below.
        backend.state.addCollectedOrder("1002", "3002", 1)
        backend.signIn(app, "louis@example.com")
        val page = launchMe().second
        val card = page.findViewById<LoyaltyCardView>(R.id.cvLoyaltyCard)
        assertEquals(View.VISIBLE, card.visibility)
        // The card always lays out ten stamps, however many are filled.
        assertEquals(10, stamps(card).size)
        assertEquals(3, filled(card))
        assertEquals(View.GONE, card.findViewById<View>(R.id.celebrationBox).visibility)

        // The header opens the info: the voucher a full card gives, and "Read more" links the card's terms.
        card.findViewById<View>(R.id.headerBox).performClick()
        // The header tap must have opened an AlertDialog; any other dialog type fails the cast.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val shown = texts(dialog.window!!.decorView)
        assertTrue("$shown", shown.any { it.startsWith("A full card gives you a voucher of") && it.contains("25.00") })
        val readMore = dialog.findViewById<TextView>(R.id.tvSegment3)!!.text as Spanned
        // single() fails if the text carries no link or more than one.
        assertEquals("https://legal.app.example/loyalty", readMore.getSpans(0, readMore.length, URLSpan::class.java).single().url)

        // Opened again, the app knows the stamps from its start: the Discover banner shows them.
        val banner = launchMain().findViewById<LoyaltyCardView>(R.id.cvLoyaltyBanner)
        // The banner appears only after the stamps load, so it is awaited rather than read at
        // once.
        waitUntil { banner.visibility == View.VISIBLE }
        assertEquals(3, filled(banner))
        // It is the banner, whose close sends it away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Alpha 1 after a second shows the banner has fully appeared; after close and another
        // second it must be 0.
        assertEquals(1f, (banner.parent as View).alpha)
        banner.findViewById<View>(R.id.ivClose).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, (banner.parent as View).alpha)
    }

    @Test
    fun theTenthBagFillsTheCardAndCelebrates() {
        // One order of ten bags fills all ten stamps.
        backend.state.addCollectedOrder("1001", "3001", 10)
        backend.signIn(app, "anna@example.com")
        val card = launchMe().second.findViewById<LoyaltyCardView>(R.id.cvLoyaltyCard)
        assertEquals(10, filled(card))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.celebrationBox).visibility)
        val animation = card.findViewById<LottieAnimationView>(R.id.celebrationAnimation)
        // The Lottie composition loads asynchronously; a non-null composition shows the
        // celebration animation resolved.
        waitUntil { animation.composition != null }
    }
}
