package com.app.tgtg.activities.tabmepage.storelogin

import androidx.lifecycle.ViewModel
import repository.CheckoutConfigHolder
import repository.ConfigRepository
import tracking.EventTrackingManager

class RecommendStoreViewModel(
    private val eventTrackingManager: EventTrackingManager,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val configRepository: ConfigRepository,
) : ViewModel()
