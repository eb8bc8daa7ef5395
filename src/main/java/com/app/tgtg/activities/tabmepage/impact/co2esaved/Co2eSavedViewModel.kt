package com.app.tgtg.activities.tabmepage.impact.co2esaved

import androidx.lifecycle.ViewModel
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class Co2eSavedViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel()
