package com.app.tgtg

import android.app.Activity
import android.content.Intent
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
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import common.RatingSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Rating a collected order: two stars, then the follow-up questions; the answers reach the backend. */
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
    fun answersOfALowRatingReachTheBackend() {
        val orderId = synchronized(backend.state) { backend.state.addCollectedOrder("1001", "3002").orderId }
        val order = runBlocking { app.component.apiServiceProvider.get().getOrder(orderId).getOrThrow().order!! }
        // As the order card's rating button (ActionHandler kind 4) starts it.
        val intent = Intent(app, RatingActivity::class.java)
            .putExtra("order", order).putExtra("rating", 2).putExtra("source", RatingSource.ORDER)
        val controller = Robolectric.buildActivity(RatingActivity::class.java, intent).setup()
        val activity = controller.get()
        assertTrue("How was the content of your bag?" in texts(activity))

        tap(activity, "3 stars")
        tap(activity, "The food was not fresh")
        tap(activity, "4 stars", 1)
        tap(activity, "I waited too long")
        tap(activity, "Yes") // shopped here before
        tap(activity, "No", 1) // bought anything else
        tap(activity, "Yes", 1) // would buy again
        assertFalse("How much did you spend?" in texts(activity))
        assertTrue("✓ The food was not fresh" in texts(activity))

        // The next button of the last question sends the answers.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as RatingQuestionsFragment).sendResult(true)
        val stored = backend.state.orders.getValue(orderId)
        waitUntil { synchronized(backend.state) { stored.wouldBuyAgain != null } }
        assertEquals(2, stored.overallRating)
        assertEquals(3, stored.contentRating)
        assertEquals(4, stored.serviceRating)
        assertEquals(true, stored.wouldBuyAgain)
        assertEquals(128, shadowOf(activity).resultCode)
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("ORDER_RATING", 0))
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

    /** Taps the [index]th clickable node labelled [label]. */
    private fun tap(activity: Activity, label: String, index: Int = 0) {
        val node = nodes(activity).filter { label in it.labels() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .getOrNull(index) ?: error("No \"$label\" in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
