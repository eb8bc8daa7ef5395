package com.app.tgtg.activities.postpurchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.LiveEvent
import kotlinx.coroutines.launch
import experiments.ExperimentManager
import repository.CheckoutConfigHolder
import tracking.AnalyticsEvent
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

    /** Whether the current prompt still shows; false ends it and the host goes on to the next one. */
    val visible = MutableLiveData(true)

    fun setVisible(isVisible: Boolean) {
        visible.value = isVisible
    }

    /** The user's answer to the email opt-in after the receipt, saved on the profile; the email prompt ends with it. */
    fun updateEmailOptIn(optIn: Boolean) {
        eventTrackingManager.trackEvent(AnalyticsEvent.CORE_EMAIL_OPTIN, mapOf("optIn" to optIn))
        val user = checkoutConfigHolder.getUser().apply { setWantsNewsletter(optIn) }
        viewModelScope.launch {
            checkoutConfigHolder.updateUser(user)
            setVisible(false)
        }
    }

    /** A manufacturer parcel gets its own celebration. */
    fun isManufacturer(): Boolean = savedStateHandle.get<Boolean>("IS_MANUFACTURER") == true

    /** The text and link the checkout handed over for sharing the purchase. */
    val cachedData: SharingData
        get() = SharingData(savedStateHandle.get<String>("SHARING_TEXT") ?: "", savedStateHandle.get<String>("SHARING_URL"))

    class SharingData(val posText: String, val inAppUrl: String?)
}
