package com.app.tgtg.activities.demographics

import androidx.lifecycle.ViewModel
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class DemographicsViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel()
