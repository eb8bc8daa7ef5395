package com.app.tgtg.activities.helpdesk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.helpcenter.HelpCenterDirection
import helpcenter.HelpCenterRepository
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class HelpCenterViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val helpCenterRepository: HelpCenterRepository,
) : ViewModel() {
    /** The help center screen the user goes to next. */
    val directions = MutableLiveData<HelpCenterDirection>()

    fun navigate(direction: HelpCenterDirection) {
        directions.value = direction
    }
}
