package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.OrderRepository
import tracking.EventTrackingManager

class AddVoucherViewModel(
    private val handle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel()
