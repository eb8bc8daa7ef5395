/*
 * Each constant passes resource ids from the generated R class. titleResId defaults to
 * payment_title_other, so only the constants given a third argument show their own form title.
 */
package com.app.tgtg.model.remote.payment

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/**
 * The kinds of payment the checkout offers, each with the name and icon shown for it and the title of its
 * payment form.
 */
@Serializable
enum class PaymentType(val nameResId: Int, val iconResId: Int, val titleResId: Int = R.string.payment_title_other) {
    /**
     * RecurringInfo.getDisplayValue masks a card as "•••• 1234" only for CREDITCARD. CREDITCARD,
     * BCMCCARD and FAKE_DOOR share the card icon, so the icon alone does not identify the type.
     */
    CREDITCARD(R.string.payment_name_card, R.drawable.ic_payment_card, R.string.payment_title_card),
    /**
     * Takes its name from a checkout string rather than a payment_name one, and uses the default
     * form title.
     */
    GOOGLEPAY(R.string.checkout_google_pay, R.drawable.ic_payment_googlepay),
    PAYPAL(R.string.payment_name_paypal, R.drawable.ic_payment_paypal),
    VENMO(R.string.payment_name_venmo, R.drawable.ic_payment_venmo),
    IDEAL(R.string.payment_name_ideal, R.drawable.ic_payment_ideal, R.string.payment_title_ideal),
    BCMCCARD(R.string.payment_name_bcmc, R.drawable.ic_payment_card, R.string.payment_title_bcmc),
    BLIK(R.string.payment_name_blik, R.drawable.ic_payment_blik, R.string.payment_title_blik),
    MBWAY(R.string.payment_name_mbway, R.drawable.ic_payment_mbway, R.string.payment_title_mbway),
    SATISPAY(R.string.payment_name_satispay, R.drawable.ic_payment_satispay),
    /**
     * VOUCHER and CHARITY share the voucher icon and both use the default title.
     */
    VOUCHER(R.string.payment_name_voucher, R.drawable.ic_payment_voucher),
    CHARITY(R.string.payment_name_charity, R.drawable.ic_payment_voucher),
    FAKE_DOOR(R.string.payment_name_other, R.drawable.ic_payment_card),
}
