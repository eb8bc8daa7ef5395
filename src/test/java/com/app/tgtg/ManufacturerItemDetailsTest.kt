/*
 * Robolectric tests that sign a user in against an in-process BackendServer, open parcel 3101 or
 * 3103 from the main screen and check what its details page shows. BackendRule is given the same
 * backend instance the tests seed and read. The @Before method runs before each test, so every
 * test starts with animations off and the user already signed in. The FAQ is checked in two steps:
 * first by waiting for its texts, then by finding a question by its text and clicking it to show
 * the answer next to it.
 */
package com.app.tgtg

import android.view.View
import android.view.ViewGroup
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 19: a parcel's details page: price, delivery time, description, questions and answers. */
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
    fun parcelShowsItsDetailsAndFaq() {
        val parcel = openParcel(launchMain(), "3101")
        with(parcel.detailBinding) {
            assertEquals("Organic pasta box", itemDetailsNameTvMnu.text.toString())
            assertTrue(tvPriceMnu.text.toString(), tvPriceMnu.text.contains("99.00"))
            assertEquals("Delivery in 2-4 days", deliveryTimeTv.text.toString())
            assertEquals("Pasta close to its best-before date.", descriptionTv.text.toString())
            assertTrue(btnPositiveMnu.isEnabled)
        }
        // The FAQ fills in after the page opens, so the test polls until the non-blank texts in
        // the FAQ layout are exactly the two question and answer pairs, in this order.
        waitUntil {
            texts(parcel.detailBinding.faqItemLayout).filter { it.isNotBlank() } == listOf(
                "How long does the pasta keep?", "At least three months after delivery.", "Is the box recyclable?", "Yes, all of it.",
            )
        }
        val found = ArrayList<View>()
        parcel.binding.root.findViewsWithText(found, "Is the box recyclable?", View.FIND_VIEWS_WITH_TEXT)
        // The matched text view sits inside the clickable question layout, and that layout's
        // parent also holds the answer layout. single() fails if the question text appears more
        // than once on the page.
        val questionLayout = found.single().parent as View
        val answerLayout = (questionLayout.parent as ViewGroup).findViewById<View>(R.id.answerLayout)
        // Answers start collapsed, and one click on the question shows its answer.
        assertEquals(View.GONE, answerLayout.visibility)
        questionLayout.performClick()
        assertEquals(View.VISIBLE, answerLayout.visibility)
    }

    @Test
    fun soldOutParcelCannotBeBought() {
        val parcel = openParcel(launchMain(), "3103")
        // Parcel 3103 is the sold-out one, so its buy button carries the window-closed label and
        // is disabled.
        assertEquals(app.getString(R.string.store_item_label_window_closed), parcel.detailBinding.btnPositiveMnu.text.toString())
        assertFalse(parcel.detailBinding.btnPositiveMnu.isEnabled)
    }
}
