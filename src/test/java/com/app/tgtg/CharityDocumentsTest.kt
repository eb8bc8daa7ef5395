/*
 * Robolectric tests open a charity's document from an order screen and check what the document
 * screen shows. tapDocumentLink sets the order's state in the test backend, opens that order, and
 * taps the single clickable span in the document link; assertShows then checks the title and the
 * bitmap. The order state decides which link appears, and the last test points the item's manifest
 * at a missing path to reach the error toast.
 */
package com.app.tgtg

import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.ImageView
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.charity.CharityDocumentsActivity
import com.app.tgtg.activities.orderview.OrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** A charity opens its order's pickup document or manifest from the order screen; an address that does not load shows the error. */
@RunWith(RobolectricTestRunner::class)
class CharityDocumentsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        backend.signIn(app, "anna@example.com")
    }

    private fun tapDocumentLink(orderState: String, linkText: String): CharityDocumentsActivity {
        // The state is set under the lock before the order screen opens, so the screen loads the
        // order already in that state.
        synchronized(backend.state) { backend.state.addOrder("1001", "3005", 1).state = orderState }
        val orderScreen = openOrder<OrderActivity>(openYourOrders(), "Food Bank Aarhus")
        val link = orderScreen.findViewById<TextView>(R.id.charityDocumentTxt)
        // The link only shows the expected text once the order has loaded; its text must then hold
        // exactly one ClickableSpan, since single throws otherwise.
        waitUntil({ link.text }) { link.text.toString() == linkText }
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        return next(orderScreen)
    }

    /** Waits for the document's bitmap and checks its title and size (the replacement draws each kind in its own size). */
    private fun assertShows(screen: CharityDocumentsActivity, title: String, width: Int, height: Int) {
        assertEquals(title, screen.findViewById<TextView>(R.id.charityDocumentTitle).text.toString())
        val image = screen.findViewById<ImageView>(R.id.charityDocument)
        waitUntil { image.drawable != null }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // The image must show the very bitmap object held by the view model, not an equal one.
        assertSame(screen.viewModel.bitmapLiveData.value.value, bitmap)
        assertEquals(width to height, bitmap.width to bitmap.height)
    }

    @Test
    fun collectedOrderOpensItsPickupDocument() {
        assertShows(tapDocumentLink("COLLECTED", "Download the pickup document"), "Pickup document", 300, 420)
    }

    @Test
    fun activeOrderOpensItsManifest() {
        assertShows(tapDocumentLink("ACTIVE", "Open the manifest"), "Manifest", 420, 300)
    }

    @Test
    fun unservedAddressShowsTheError() {
        synchronized(backend.state) {
            // The item is replaced with a copy whose manifestUrl points at documents/missing on
            // the test backend, before any order screen is opened.
            backend.state.items["3005"] = backend.state.items.getValue("3005").copy(manifestUrl = "${backend.baseUrl()}documents/missing")
        }
        tapDocumentLink("ACTIVE", "Open the manifest")
        // The error arrives asynchronously, so the test waits for any toast before checking its
        // text.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())
    }
}
