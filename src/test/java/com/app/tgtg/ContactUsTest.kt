/*
 * Robolectric tests reach the support form from the Me page through the help centre, submit it to
 * the test backend, and check both the screen and the support request stored in backend state. The
 * refund test is refused once for lacking an order, then adds an order and photos, submits, and
 * finishes in the auto-refund screen; the other sends a plain question. The row helpers find views
 * by their text anywhere in a view tree, so rows in the activity and in dialogs can be tapped
 * without ids.
 */
package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Contact support: a request about an order with two photos, refused while incomplete, refunded as a voucher. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        // Animations are turned off before sign-in and before any screen opens.
        animationsOff(app)
        backend.signIn(app, "anna@example.com")
    }

    /** The help desk's "Contact us" form, on a general question. */
    private fun openForm(): ContactUsActivity {
        // launchMe yields both the main activity and the Me page; the page holds the help desk
        // entry.
        val (main, page) = launchMe()
        page.findViewById<View>(R.id.helpDesk).performClick()
        val help = next<HelpCenterActivity>(main)
        composeTap(help, "Contact us")
        return next(help)
    }

    @Test
    fun storeClosedRequestWithPhotosIsRefundedAsVoucher() {
        val screen = openForm()
        val status = screen.findViewById<TextView>(R.id.contactUsStatus)

        row(screen, "Problem with an order").performClick()
        row(screen, "The store was closed").performClick()
        // The issue is chosen, but a request about an order needs the order.
        screen.findViewById<View>(R.id.contactUsSubmit).performClick()
        assertEquals("Choose the order your request is about", status.text.toString())

        screen.findViewById<View>(R.id.contactUsPickOrder).performClick()
        // The order picker is a dialog, so its rows are searched in the dialog window's decor view
        // rather than in the activity.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog()
        row(picker.window!!.decorView, "Green Grocer - Vesterbro").performClick()
        assertEquals("Green Grocer - Vesterbro", screen.findViewById<TextView>(R.id.contactUsOrder).text.toString())

        // Two photos; the picker hides after the second.
        repeat(2) { n ->
            screen.findViewById<View>(R.id.ivPickImage).performClick()
            // Each tap on ivPickImage starts an activity for result; the test answers it with a
            // Uri to a temp file of 100 bytes.
            val pick = shadowOf(screen).nextStartedActivityForResult
            val photo = File.createTempFile("photo$n", ".jpg").apply { writeBytes(ByteArray(100) { it.toByte() }) }
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivPickImage).visibility)
        // A tap on a picture takes it off again, and the picker comes back.
        val images = screen.findViewById<ViewGroup>(R.id.llImages)
        // Removing the first of the two pictures leaves one, which is why the stored request ends
        // up with exactly one file URL.
        images.getChildAt(0).performClick()
        assertEquals(1, images.childCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ivPickImage).visibility)

        screen.findViewById<EditText>(R.id.contactUsMessage).setText("Nobody was there at 18:30")
        screen.findViewById<View>(R.id.contactUsSubmit).performClick()
        // The next screen may start after the submit returns, so the loop keeps the latest started
        // intent and stops once one names a component.
        var next: Intent? = null
        waitUntil { next = shadowOf(screen).nextStartedActivity; next?.component != null }
        assertEquals(AutoRefundActivity::class.java.name, next!!.component!!.className)
        // single also checks that the submit stored exactly one support request.
        val request = synchronized(backend.state) { backend.state.supportRequests.values.single() }
        assertEquals("5001", request.orderId)
        assertEquals("STORE_CLOSED", request.issue)
        assertEquals(1, request.fileUrls.size)
        assertEquals("AUTO_REFUND_OFFERED", request.state)

        // The refund screen is built from the intent the form started, so it gets whatever extras
        // the form put in it.
        val refund = Robolectric.buildActivity(AutoRefundActivity::class.java, next).setup().get()
        refund.findViewById<View>(R.id.autoRefundVoucher).performClick()
        waitUntil { refund.findViewById<TextView>(R.id.autoRefundStatus).text.isNotEmpty() }
        assertEquals("Your refund is on its way", refund.findViewById<TextView>(R.id.autoRefundStatus).text.toString())
        synchronized(backend.state) {
            assertEquals("REFUNDED", backend.state.orders.getValue("5001").state)
            // The voucher must belong to user 1001 and hold 3500 minor units.
            assertTrue(backend.state.vouchers.values.any { it.userId == "1001" && it.minorUnits == 3500 })
        }
    }

    @Test
    fun generalQuestionIsConfirmed() {
        val screen = openForm()
        // A general question is chosen by default, shown as a row with the tick prefix.
        assertTrue("✓ General question" in texts(screen.window.decorView))
        screen.findViewById<EditText>(R.id.contactUsMessage).setText("Can I pay with cash?")
        screen.findViewById<View>(R.id.contactUsSubmit).performClick()
        val status = screen.findViewById<TextView>(R.id.contactUsStatus)
        waitUntil { status.text.isNotEmpty() }
        assertEquals("Thanks! We got your request", status.text.toString())
        val request = synchronized(backend.state) { backend.state.supportRequests.values.single() }
        assertEquals("CONFIRMED", request.state)
        assertEquals("Can I pay with cash?", request.message)
    }

    /**
     * Searches the activity's whole window, not only its content view.
     */
    private fun row(activity: Activity, text: String): View = row(activity.window.decorView, text)

    /** The first text view showing [text] (a chosen row has a tick before it). */
    private fun row(root: View, text: String): View {
        // Depth-first search returning the first TextView whose text, with a leading tick and
        // space removed, equals text; the error lists every text under root to show what was
        // there.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString().removePrefix("✓ ") == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(root) ?: error("No row \"$text\" in ${texts(root)}")
    }
}
