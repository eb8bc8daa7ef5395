package com.app.tgtg.activities.demographics

import androidx.lifecycle.ViewModel
import repository.CheckoutConfigHolder
import tracking.AnalyticsEvent
import tracking.EventTrackingManager

class DemographicsViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /** Where the user and their demographics are kept. */
    val repository: CheckoutConfigHolder get() = checkoutConfigHolder

    fun trackEvent(event: AnalyticsEvent, params: Map<*, Any?>) = eventTrackingManager.trackEvent(event, params)
}
