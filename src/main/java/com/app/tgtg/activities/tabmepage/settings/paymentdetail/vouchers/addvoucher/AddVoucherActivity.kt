package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ActionConsumer
import com.app.tgtg.R

/** The screen where the user adds a voucher; its back button leaves it as the back key does. */
class AddVoucherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_voucher_view)
        findViewById<View>(R.id.backButton).setOnClickListener { ActionConsumer(11, this).accept(null) }
    }
}
