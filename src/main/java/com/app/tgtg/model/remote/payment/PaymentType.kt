package com.app.tgtg.model.remote.payment

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/** The kinds of payment the checkout offers, each with the icon shown for it. */
@Serializable
enum class PaymentType(val iconResId: Int) {
    CREDITCARD(R.drawable.ic_payment_card),
    GOOGLEPAY(R.drawable.ic_payment_googlepay),
    PAYPAL(R.drawable.ic_payment_paypal),
    VENMO(R.drawable.ic_payment_venmo),
    IDEAL(R.drawable.ic_payment_ideal),
    BCMCCARD(R.drawable.ic_payment_card),
    BLIK(R.drawable.ic_payment_blik),
    MBWAY(R.drawable.ic_payment_mbway),
    SATISPAY(R.drawable.ic_payment_satispay),
    VOUCHER(R.drawable.ic_payment_voucher),
    CHARITY(R.drawable.ic_payment_voucher),
    FAKE_DOOR(R.drawable.ic_payment_card),
}
