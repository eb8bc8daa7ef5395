package com.app.tgtg

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.db.orders.AppSettings2
import backend.BackendServer
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.main.MainActivity
import db.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 11: a promo card the backend puts in the Discover buckets shows in the feed, opens its screen and is dismissed. */
@RunWith(RobolectricTestRunner::class)
class DiscoverCardsTest {
    private val backend = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun startBackend() {
        backend.start()
        backend.pointAppAt(app)
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun howDoesItWorkCardOpensTheTutorialAndIsDismissed() {
        // Mia has no orders yet: the backend's buckets carry the "how does it work" card.
        backend.signIn(app, "mia@example.com")
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        // The card comes after the buckets of items: the user scrolls down to it.
        waitUntil { list.adapter!!.itemCount > 1 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil { "How does it work?" in texts(list) }

        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { "How does it work?" in texts(it) }
        card.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(HowDoesItWorkActivity::class.java.name, next.component!!.className)
        assertEquals(false, next.getBooleanExtra("IS_FROM_SIGN_UP", true))

        card.findViewById<View>(R.id.closeBtn).performClick()
        waitUntil { "How does it work?" !in texts(list) }
        // The closing is remembered for the user.
        assertTrue(AppSettings2.preferences().getBoolean(AppSettings2.keyPrefix() + "howDoesItWorkCardDismissed", false))
    }
}
