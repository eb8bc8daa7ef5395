package com.app.tgtg.activities.tabmepage.impact.moneysaved

import androidx.lifecycle.ViewModel
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class MoneySavedViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel()
