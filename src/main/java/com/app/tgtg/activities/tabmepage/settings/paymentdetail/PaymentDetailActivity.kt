/*
 * Shows the payment options the app offers as a row of icons, and the user's saved cards with a
 * delete button on each. It also hosts VouchersFragment. Payment methods load once in onCreate,
 * and vouchers load again on every resume. Any failure surfaces as a single toast through the view
 * model's error value.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.binding.PaymentDetailBinding
import app.callbacks.ActionConsumer
import app.checkout.LayoutCallback
import app.checkout2.PaymentOptionIconView
import app.main.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import vouchers.VouchersFragment
import evrilio.EvriLioBackCallback

class PaymentDetailActivity : BaseActivity(0) {
    val viewModel: PaymentDetailViewModel by viewModels()
    lateinit var binding: PaymentDetailBinding

    // Its view model comes from the app's factory; nothing else is injected.
    override fun inject() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(8, this))
        binding = PaymentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only on first creation. After recreation the fragment manager restores the fragment, so
        // adding it again would create a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.vouchersContainer, VouchersFragment()).commitNow()
        }
        binding.infoButton.setOnClickListener { ActionConsumer(10, this).accept(null) }
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.addVoucherButton.setOnClickListener {
            startActivity(Intent(this, AddVoucherActivity::class.java))
        }
        viewModel.paymentMethods.observe(this) { methods ->
            // The icons are laid out once the row is measured (LayoutCallback case 9).
            val icons = binding.paymentMethodIcons
            // Cleared before adding, so each new list (for example after a card is deleted)
            // replaces the icons instead of piling onto them.
            icons.removeAllViews()
            // Methods without a paymentType get no icon.
            methods.mapNotNull { it.paymentType }.forEach { icons.addView(PaymentOptionIconView(this, it.iconResId)) }
            if (icons.childCount > 0) {
                icons.viewTreeObserver.addOnGlobalLayoutListener(LayoutCallback(icons, this, methods, 9))
            }
        }
        viewModel.savedPaymentMethods.observe(this) { saved ->
            showSavedCards(saved)
        }
        viewModel.error.observe(this) { error ->
            if (error != null) {
                Toast.makeText(this, R.string.payment_detail_error, Toast.LENGTH_SHORT).show()
                // Cleared so the toast shows once; the null this emits is skipped by the check
                // above.
                viewModel.error.value = null
            }
        }
        viewModel.loadPaymentMethods()
    }

    override fun onResume() {
        super.onResume()
        // Back from adding a voucher, the list shows it.
        viewModel.loadVouchers()
    }

    private fun showSavedCards(saved: List<com.app.tgtg.model.remote.payment.PaymentMethods>) {
        val list: LinearLayout = binding.savedCards
        list.removeAllViews()
        binding.noSavedCards.visibility = if (saved.isEmpty()) View.VISIBLE else View.GONE
        for (method in saved) {
            // Inflated against the list to get its layout params but not attached, since addView
            // below attaches it.
            val row = layoutInflater.inflate(R.layout.saved_card_row, list, false)
            // Falls back to the payment type's name when there is no display value; with neither,
            // the row shows no text.
            row.findViewById<TextView>(R.id.cardName).text = method.displayValue ?: method.paymentType?.name
            row.findViewById<Button>(R.id.deleteCard).setOnClickListener {
                // Success reloads the payment methods, which rebuilds these rows.
                viewModel.deleteSavedPaymentMethod(method)
            }
            list.addView(row)
        }
    }
}
