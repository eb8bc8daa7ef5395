/*
 * Shows the two refund choices for a support request and sends the tapped one through the view
 * model. When a refund state arrives, the choices hide, a done message shows and the result is set
 * to OK. Errors replace the status text.
 */
package com.app.tgtg.activities.tabmepage.contactus.autorefund

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import com.app.tgtg.R

/** Offers the refund of a support request: as a voucher or back to the payment method. */
class AutoRefundActivity : InjectedActivity(24) {
    val viewModel: AutoRefundViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_refund)
        val status = findViewById<TextView>(R.id.autoRefundStatus)
        // Index 0 is the voucher button and index 1 the payment-method button; the listeners below
        // rely on this order.
        val choices = listOf(findViewById<View>(R.id.autoRefundVoucher), findViewById<View>(R.id.autoRefundPayment))
        choices[0].setOnClickListener { viewModel.choose(CHOICE_VOUCHER) }
        choices[1].setOnClickListener { viewModel.choose(CHOICE_PAYMENT_METHOD) }
        viewModel.refundState.observe(this) {
            status.setText(R.string.auto_refund_done)
            // Any state value counts as done; its content is not checked.
            choices.forEach { it.visibility = View.GONE }
            setResult(RESULT_OK)
        }
        viewModel.error.observe(this) { status.text = it }
    }

    companion object {
        const val SUPPORT_REQUEST_ID = "supportRequestId"
        const val ORDER_ID = "orderId"
        const val CHOICE_VOUCHER = "VOUCHER"
        const val CHOICE_PAYMENT_METHOD = "PAYMENT_METHOD"
    }
}
