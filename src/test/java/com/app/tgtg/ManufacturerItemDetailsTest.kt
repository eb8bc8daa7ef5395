package com.app.tgtg

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import backend.BackendServer
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 19: a parcel's details page shows the item and its manufacturer's questions and answers from the backend. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerItemDetailsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        backend.signIn(app, "anna@example.com")
    }

    @Test
    fun parcelShowsItsFaq() {
        val intent = Intent(app, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", "3101")
        val activity = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent).setup().visible().get()
        waitUntil {
            texts(activity.binding.root).filter { it.isNotBlank() } == listOf(
                "Organic pasta box",
                "How long does the pasta keep?", "At least three months after delivery.",
                "Is the box recyclable?", "Yes, all of it.",
            )
        }
        // Answers open when their question is tapped.
        val found = ArrayList<View>()
        activity.binding.root.findViewsWithText(found, "Is the box recyclable?", View.FIND_VIEWS_WITH_TEXT)
        val questionLayout = found.single().parent as View
        val answerLayout = (questionLayout.parent as ViewGroup).findViewById<View>(R.id.answerLayout)
        assertEquals(View.GONE, answerLayout.visibility)
        questionLayout.performClick()
        assertEquals(View.VISIBLE, answerLayout.visibility)
    }
}
