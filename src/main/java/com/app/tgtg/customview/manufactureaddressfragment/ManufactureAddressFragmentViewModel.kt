/*
 * A view model with no members of its own, built from the checkout config holder and the tracking
 * manager.
 */
package com.app.tgtg.customview.manufactureaddressfragment

import androidx.lifecycle.ViewModel
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class ManufactureAddressFragmentViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel()
