package com.app.tgtg.activities.helpdesk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import helpcenter.HelpCenterRepository
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class HelpCenterViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val helpCenterRepository: HelpCenterRepository,
) : ViewModel()
