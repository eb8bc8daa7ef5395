package com.app.tgtg

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.help.FilterData
import app.help.HelpCategory
import app.orderview.OrderRatingView
import backend.BackendServer
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Rating collected orders: the stars, then the questions, whose answers reach the backend and show on the card.
 */
@RunWith(RobolectricTestRunner::class)
class RatingTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        backend.signIn(app, "anna@example.com")
    }

    @Test
    fun twoOrdersAreRatedFromTheirCards() {
        val (bread, sushi) = synchronized(backend.state) { listOf("3001", "3003").map { backend.state.addCollectedOrder("1001", it) } }
        val list = openYourOrders()

        // Two stars, then the questions of a low rating: each answer tapped goes on to the next question.
        var order = openOrder<OrderActivity>(list, "Bakery North - Nørrebro")
        var rating = rate(order, R.id.starTwo)
        assertTrue("How was the content of your bag?" in texts(rating))
        // Nothing goes on before the question is answered.
        assertTrue(SemanticsProperties.Disabled in node(rating, "Next").config)
        tap(rating, "3 stars")
        tap(rating, "The food was not fresh")
        tap(rating, "4 stars")
        tap(rating, "I waited too long")
        tap(rating, "Yes") // shopped here before
        tap(rating, "Yes") // bought anything else
        nodes(rating).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("45"))
        tap(rating, "Next")
        tap(rating, "Yes") // would buy again: the last question sends the answers
        waitUntil({ texts(rating) }) { idle(); "Thanks for your rating!" in texts(rating.window.decorView) }
        // The thanks is the last step: Back closes the rating.
        rating.onBackPressedDispatcher.onBackPressed()
        assertTrue(rating.isFinishing)
        val card = returnTo(order, rating)
        synchronized(backend.state) {
            assertEquals(listOf(2, 3, 4), listOf(bread.overallRating, bread.contentRating, bread.serviceRating))
            assertEquals(listOf("CONTENT_NOT_FRESH", "COLLECTION_LONG_WAIT"), bread.ratingReasons)
            assertEquals(true, bread.wouldBuyAgain)
        }
        // A low rating offers help: the contact form, about this order.
        card.findViewById<View>(R.id.btnNegative).performClick()
        val form = next<ContactUsActivity>(order)
        assertEquals(HelpCategory.BAD_ORDER_EXPERIENCE, (form.intent.getSerializableExtra("entryData") as FilterData).issuesCategory)

        // Five stars: what was good, next, back; closing the screen sends the stars as they are.
        order = openOrder(list, "Sushi Corner")
        rating = rate(order, R.id.starFive)
        tap(rating, "Great value")
        tap(rating, "Next")
        assertTrue("Had you shopped at this store before?" in texts(rating))
        tap(rating, "‹")
        assertTrue("✓ Great value" in texts(rating))
        tap(rating, "×")
        assertTrue(rating.isFinishing)
        returnTo(order, rating)
        synchronized(backend.state) {
            assertEquals(listOf(5, 5, 5), listOf(sushi.overallRating, sushi.contentRating, sushi.serviceRating))
            assertNull(sushi.wouldBuyAgain)
        }
    }

    /** Taps star [star] and the rate button; returns the questions screen. */
    private fun rate(order: OrderActivity, star: Int): RatingActivity {
        val card = order.modules.first { it is OrderRatingView }
        waitUntil { card.visibility == View.VISIBLE && card.findViewById<View>(R.id.starOne).isClickable }
        card.findViewById<View>(star).performClick()
        card.findViewById<View>(R.id.btnSubmit).performClick()
        return next(order)
    }

    /** Hands the rating's result back to the order screen; returns the card once it shows the rating. */
    private fun returnTo(order: OrderActivity, rating: RatingActivity): View {
        shadowOf(order).receiveResult(rating.intent, shadowOf(rating).resultCode, shadowOf(rating).resultIntent)
        val card = order.modules.first { it is OrderRatingView }
        waitUntil({ texts(card) }) { "Thanks for your rating!" in texts(card) }
        assertFalse(card.findViewById<View>(R.id.starOne).isClickable)
        return card
    }

    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        idle()
        val out = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) out += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun SemanticsNode.labels() = (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.labels() }

    private fun node(activity: Activity, label: String) =
        nodes(activity).firstOrNull { label in it.labels() && SemanticsActions.OnClick in it.config }
            ?: error("No \"$label\" in ${texts(activity)}")

    /** Taps [label] and lets the pager settle. */
    private fun tap(activity: Activity, label: String) {
        node(activity, label).config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
    }
}
