package com.app.tgtg.activities.tabmepage.impact.orderList

import androidx.lifecycle.ViewModel
import profile.ProfileRepository
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class OrderListViewModelNew(
    private val profileRepository: ProfileRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel()
