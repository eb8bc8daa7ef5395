/*
 * A view model that takes a checkout config holder and an event tracker and declares nothing else.
 */
package com.app.tgtg.activities.tabmepage.legal

import androidx.lifecycle.ViewModel
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class LegalViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel()
