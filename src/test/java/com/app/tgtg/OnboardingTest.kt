package com.app.tgtg

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 4: the onboarding carousel pages through to the login choices. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun nextPagesThroughTheCarouselThenOpensLogin() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val next = activity.findViewById<Button>(R.id.btnOnboardingNext)
        val titles = listOf("Save good food from going to waste", "Pick up at the store", "Make a difference")
        for ((page, title) in titles.withIndex()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, activity.pager.currentItem)
            assertEquals(title, shownTitle(activity))
            assertEquals(if (page == 2) "Get started" else "Next", next.text.toString())
            next.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** The title of the page the pager shows now. */
    private fun shownTitle(activity: OnboardingActivity): String {
        val recycler = activity.pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        recycler.measure(1080, 1920); recycler.layout(0, 0, 1080, 1920)
        val holder = recycler.findViewHolderForAdapterPosition(activity.pager.currentItem)!!
        return holder.itemView.findViewById<TextView>(R.id.tvTitle).text.toString()
    }
}
