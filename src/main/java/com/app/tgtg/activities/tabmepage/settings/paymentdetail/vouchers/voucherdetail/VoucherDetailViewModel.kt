/*
 * Holds the voucher detail screen's saved state and three lazily created values, which the
 * activity casts to LiveData and observes for loading, message and voucher updates.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import repository.OrderRepository

import tracking.AnalyticsEvent

import lazyvalues.LazyValue
import lazyvalues.LazyUtils

class VoucherDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherRepository: OrderRepository
) : ViewModel() {

    /**
     * The same handle as savedStateHandle, exposed under a second name.
     */
    val savedState: SavedStateHandle = savedStateHandle

    val loadingFlow: LazyValue = LazyUtils.create(AnalyticsEvent.loadingInitializer)
    val voucherFlow: LazyValue = LazyUtils.create(AnalyticsEvent.voucherInitializer)
    val messageFlow: LazyValue = LazyUtils.create(AnalyticsEvent.messageInitializer)

}
