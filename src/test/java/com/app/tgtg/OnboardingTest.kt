/*
 * Robolectric test that starts LoginActivity as a new user, follows it to the onboarding carousel
 * and steps through its three pages with the next button. Each page is checked after idling the
 * main looper, with the title read from the pager's first child, a RecyclerView. After the last
 * page, a LoginActivity is started that starts nothing further. A second launch of LoginActivity
 * then shows the landing at once, so the carousel has been recorded as seen.
 */
package com.app.tgtg

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: a new user's launcher shows the onboarding carousel once, through to the login choices. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)

    @Test
    fun theLauncherShowsTheCarouselOnceThenTheLanding() {
        val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The first launch finishes itself at once and hands off to the onboarding activity.
        assertTrue(launcher.isFinishing)
        val activity = next<OnboardingActivity>(launcher)
        val next = activity.findViewById<Button>(R.id.btnOnboardingNext)
        val titles = listOf("Save good food from going to waste", "Pick up at the store", "Make a difference")
        for ((page, title) in titles.withIndex()) {
            // Idling the main looper lets the page change from the previous click settle before
            // the current item is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, activity.pager.currentItem)
            assertEquals(title, shownTitle(activity))
            // The button reads Next on pages 0 and 1 and Get started on page 2, and the click on
            // page 2 leaves the carousel.
            assertEquals(if (page == 2) "Get started" else "Next", next.text.toString())
            next.performClick()
        }
        val landing = next<LoginActivity>(activity)
        assertTrue(activity.isFinishing)
        // The landing starts no further activity, so the carousel does not come back right away.
        assertNull(shadowOf(landing).nextStartedActivity)

        // Seen once, the launcher opens on the landing.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With nothing started and the Google button on screen, the second launch stayed on the
        // landing.
        assertNull(shadowOf(again).nextStartedActivity)
        assertEquals("Continue with Google", texts(again.findViewById(R.id.btnContinueWithGoogle)).single())
    }

    private fun shownTitle(activity: OnboardingActivity): String {
        val recycler = activity.pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        // The pager is measured and laid out by hand at 1080 by 1920 so that a holder exists for
        // the current position. The !! fails if none is bound.
        recycler.measure(1080, 1920); recycler.layout(0, 0, 1080, 1920)
        val holder = recycler.findViewHolderForAdapterPosition(activity.pager.currentItem)!!
        return holder.itemView.findViewById<TextView>(R.id.tvTitle).text.toString()
    }
}
