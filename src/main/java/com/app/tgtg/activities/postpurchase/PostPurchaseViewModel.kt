package com.app.tgtg.activities.postpurchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import events.LiveEvent
import experiments.ExperimentManager
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

/** Shared by the post-purchase steps; the host activity moves between steps on [events]. */
class PostPurchaseViewModel(
    val savedStateHandle: SavedStateHandle,
    val checkoutConfigHolder: CheckoutConfigHolder,
    val eventTrackingManager: EventTrackingManager,
    val experimentManager: ExperimentManager,
) : ViewModel() {

    /** What a step asked for, delivered once to the host. */
    sealed interface Event {
        data object OnPhonePromptBackPress : Event
        data object OnShowPossibilityPayment : Event
        data object OnPhoneExplanationInitiateOptIn : Event
        data object OnPhoneExplanationBackPress : Event
    }

    private val _events = LiveEvent<Event>()
    val events: LiveData<Event> = _events

    fun onPhonePromptEvent(event: Event) {
        _events.value = event
    }

    fun onPhoneExplanationEvent(event: Event) {
        _events.value = event
    }
}
