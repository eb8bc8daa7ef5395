package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.charity.CharityDocumentsActivity
import com.app.tgtg.activities.orderview.OrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A charity opens its order's manifest, photographs it and uploads it; uploading without a photo is refused. */
@RunWith(RobolectricTestRunner::class)
class CharityDocumentsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        backend.signIn(app, "anna@example.com")
    }

    @Test
    fun photographedManifestIsUploaded() {
        val order = synchronized(backend.state) { backend.state.addOrder("1001", "3005", 1).also { it.state = "ACTIVE" } }
        // The charity's order shows the manifest's link; opening it leads to handing the manifest in.
        val orderScreen = openOrder<OrderActivity>(openYourOrders(), "Food Bank Aarhus")
        val link = orderScreen.findViewById<TextView>(R.id.charityDocumentTxt)
        waitUntil { orderScreen.findViewById<View>(R.id.charityDocumentsLayout).visibility == View.VISIBLE }
        assertEquals("Open the manifest", link.text.toString())
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        val screen = next<CharityDocumentsActivity>(orderScreen)
        val status = screen.findViewById<TextView>(R.id.charityStatus)
        assertEquals("Manifest", screen.findViewById<TextView>(R.id.charityDocumentTitle).text.toString())

        screen.findViewById<View>(R.id.charityUpload).performClick()
        assertEquals("Take or choose a photo of the document first", status.text.toString())

        screen.findViewById<View>(R.id.charityTakePhoto).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        waitUntil { screen.findViewById<View>(R.id.charityPreview).visibility == View.VISIBLE }

        screen.findViewById<View>(R.id.charityUpload).performClick()
        waitUntil { status.text.isNotEmpty() }
        assertEquals("Document uploaded", status.text.toString())
        val document = synchronized(backend.state) { backend.state.charityDocuments.single() }
        assertEquals(order.orderId, document.orderId)
        assertEquals("MANIFEST", document.documentType)
        assertTrue(document.size > 0)
    }

    @Test
    fun collectedOrderLinksItsPickupDocument() {
        synchronized(backend.state) { backend.state.addOrder("1001", "3005", 1).also { it.state = "COLLECTED" } }
        val orderScreen = openOrder<OrderActivity>(openYourOrders(), "Food Bank Aarhus")
        val link = orderScreen.findViewById<TextView>(R.id.charityDocumentTxt)
        waitUntil({ link.text }) { link.text.toString() == "Download the pickup document" }
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        val screen = next<CharityDocumentsActivity>(orderScreen)
        assertEquals("Pickup document", screen.findViewById<TextView>(R.id.charityDocumentTitle).text.toString())
        // The link opens the document at the address the server handed out for the order.
        val document = shadowOf(orderScreen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, document.action)
        assertEquals(orderScreen.viewModel.pickupDocumentUrl.value, document.dataString)
    }
}
