/*
 * Takes a voucher code and passes it to the view model, then reflects the view model's state. The
 * add button is off while loading, and an error line shows the current message. A claimed voucher
 * opens VoucherClaimedActivity and closes this screen.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import app.callbacks.ActionConsumer
import app.main.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import evrilio.EvriLioBackCallback

/** The screen where the user adds a voucher; its back button leaves it as the back key does. */
class AddVoucherActivity : BaseActivity(0) {
    val viewModel: AddVoucherViewModel by viewModels()

    // Its view model comes from the app's factory; nothing else is injected.
    override fun inject() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(10, this))
        setContentView(R.layout.add_voucher_view)
        findViewById<View>(R.id.backButton).setOnClickListener { ActionConsumer(11, this).accept(null) }
        val code = findViewById<EditText>(R.id.etVoucherCode)
        val error = findViewById<TextView>(R.id.tvVoucherError)
        val add = findViewById<Button>(R.id.btnAddVoucher)
        add.setOnClickListener { viewModel.addVoucher(code.text.toString()) }
        // Disabled while a request is in flight.
        viewModel.loading.observe(this) { add.isEnabled = !it }
        viewModel.errorMessage.observe(this) { message ->
            error.visibility = if (message == null) View.GONE else View.VISIBLE
            // message is a string resource id, so setText resolves it.
            if (message != null) error.setText(message)
        }
        viewModel.claimed.observe(this) { voucher ->
            if (voucher == null) return@observe
            // voucher_name is the key VoucherClaimedViewModel reads through its SavedStateHandle;
            // IS_ONBOARDING is passed on as this screen received it.
            val intent = Intent(this, VoucherClaimedActivity::class.java)
                .putExtra("voucher_id", voucher.id)
                .putExtra("voucher_name", voucher.name)
                .putExtra("IS_ONBOARDING", viewModel.isOnboarding())
            startActivity(intent)
            // Finished so that going back from the claimed screen does not return to the code
            // entry.
            finish()
        }
    }
}
