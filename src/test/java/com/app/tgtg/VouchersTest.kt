/*
 * Walks a signed-in user from the Me page through settings to the payment details, checks the
 * vouchers listed, then claims codes on the add-voucher screen against the local backend. An
 * unknown code must show the error and leave the screen open; a known one must open the claimed
 * screen, finish the add screen and create a server voucher. Pausing and resuming the payment
 * details must then list the new voucher beside the old one.
 */
package com.app.tgtg

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 38: the vouchers in the payment details; a typed code adds one, an unknown code is refused. */
@RunWith(RobolectricTestRunner::class)
class VouchersTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun addedVoucherCodeIsListedAndUnknownCodeIsRefused() {
        backend.signIn(app, "anna@example.com")
        val (main, page) = launchMe()
        page.findViewById<View>(R.id.miSettings).performClick()
        val settings = next<SettingsActivity>(main)
        settings.findViewById<View>(R.id.tvPaymentDetails).performClick()
        // Kept as a controller so the screen can be paused and resumed once the voucher is
        // claimed.
        val details = nextController<PaymentDetailActivity>(settings)
        val screen = details.get()
        // Vouchers arrive from the server after the screen opens, so the list is polled for.
        waitUntil { "Welcome voucher" in texts(screen.window.decorView) }
        assertFalse("A meal on us" in texts(screen.window.decorView))

        screen.findViewById<View>(R.id.infoButton).performClick()
        // Only the intent is checked, so the web screen is never built.
        val info = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, info.component!!.className)
        assertEquals("", info.getStringExtra(WebViewActivity.EXTRA_URL))

        screen.findViewById<Button>(R.id.addVoucherButton).performClick()
        val add = next<AddVoucherActivity>(screen)
        val code = add.findViewById<EditText>(R.id.etVoucherCode)
        val error = add.findViewById<TextView>(R.id.tvVoucherError)

        // A code the server does not know is refused and nothing is claimed.
        code.setText("NOSUCHCODE")
        add.findViewById<Button>(R.id.btnAddVoucher).performClick()
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(add.getString(R.string.add_voucher_unknown_code), error.text.toString())
        // No screen was started for the refused code.
        assertNull(shadowOf(add).nextStartedActivity)
        assertFalse(add.isFinishing)

        code.setText("freemeal")
        add.findViewById<Button>(R.id.btnAddVoucher).performClick()
        var claimedIntent: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is captured inside the poll
        // itself; asking again afterwards would give null.
        waitUntil { claimedIntent = shadowOf(add).nextStartedActivity; claimedIntent != null }
        assertEquals(VoucherClaimedActivity::class.java.name, claimedIntent!!.component!!.className)
        assertTrue(add.isFinishing)
        // Two server vouchers for that user: the welcome one listed before plus the one just
        // claimed.
        assertEquals(2, synchronized(backend.state) { backend.state.vouchers.values.count { it.userId == "1001" } })

        // Back on the payment details the new voucher is listed next to the old one.
        details.pause().resume()
        // Polled because the new voucher shows up only after the resume.
        waitUntil { "A meal on us" in texts(screen.window.decorView) }
        assertTrue("Welcome voucher" in texts(screen.window.decorView))

        val list = screen.findViewById<RecyclerView>(R.id.rvVouchers)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Welcome voucher" in texts(it) }.performClick()
        // Tapping a row starts a screen that carries the voucher's id as voucher_id.
        assertEquals("4001", shadowOf(screen).nextStartedActivity.getStringExtra("voucher_id"))
    }
}
