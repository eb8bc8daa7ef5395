package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import app.main.BaseActivity
import com.app.tgtg.R
import evrilio.EvriLioBackCallback

/** Tells the user the code gave them a voucher. */
class VoucherClaimedActivity : BaseActivity(0) {
    val viewModel: VoucherClaimedViewModel by viewModels()

    // Its view model comes from the app's factory; nothing else is injected.
    override fun inject() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(9, this))
        setContentView(R.layout.voucher_claimed_view)
        findViewById<TextView>(R.id.tvClaimedVoucherName).text = viewModel.voucherName.orEmpty()
        findViewById<TextView>(R.id.btnClaimedDone).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }
}
