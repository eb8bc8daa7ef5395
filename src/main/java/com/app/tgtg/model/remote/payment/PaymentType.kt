package com.app.tgtg.model.remote.payment

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/** The kinds of payment the checkout offers, each with the icon shown for it and the title of its payment form. */
@Serializable
enum class PaymentType(val iconResId: Int, val titleResId: Int = R.string.payment_title_other) {
    CREDITCARD(R.drawable.ic_payment_card, R.string.payment_title_card),
    GOOGLEPAY(R.drawable.ic_payment_googlepay),
    PAYPAL(R.drawable.ic_payment_paypal),
    VENMO(R.drawable.ic_payment_venmo),
    IDEAL(R.drawable.ic_payment_ideal, R.string.payment_title_ideal),
    BCMCCARD(R.drawable.ic_payment_card, R.string.payment_title_bcmc),
    BLIK(R.drawable.ic_payment_blik, R.string.payment_title_blik),
    MBWAY(R.drawable.ic_payment_mbway, R.string.payment_title_mbway),
    SATISPAY(R.drawable.ic_payment_satispay),
    VOUCHER(R.drawable.ic_payment_voucher),
    CHARITY(R.drawable.ic_payment_voucher),
    FAKE_DOOR(R.drawable.ic_payment_card),
}
