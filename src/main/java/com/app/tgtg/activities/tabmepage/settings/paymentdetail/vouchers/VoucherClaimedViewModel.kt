package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

/** The "voucher claimed" screen: the voucher's name and whether it was opened during onboarding. */
class VoucherClaimedViewModel(
    val savedStateHandle: SavedStateHandle,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val voucherName: String? get() = savedStateHandle.get<String>("voucher_name")
}
