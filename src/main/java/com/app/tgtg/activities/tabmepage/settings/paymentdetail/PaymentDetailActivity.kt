package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.PaymentDetailBinding

/** The payment details screen: the payment methods the user can pay with. */
class PaymentDetailActivity : AppCompatActivity() {
    lateinit var binding: PaymentDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
