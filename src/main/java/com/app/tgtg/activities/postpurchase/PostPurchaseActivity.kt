package com.app.tgtg.activities.postpurchase

import android.os.Bundle
import android.widget.Toast
import app.postpurchase.PaymentHolder
import app.activity.inject.InjectedActivity
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment

/** After a purchase: a donation ("isDonation", as the checkout passes it on) gets the thank-you screen. */
class PostPurchaseActivity : InjectedActivity(19) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && intent.getBooleanExtra("isDonation", false)) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DonationSuccessFragment())
                .commit()
        }
    }

    companion object {
        /** Shows how the purchase was paid. */
        @JvmStatic
        fun previewPaymentMethod(activity: PostPurchaseActivity, payment: PaymentHolder) {
            Toast.makeText(activity, payment.paymentMethodName, Toast.LENGTH_SHORT).show()
        }
    }
}
