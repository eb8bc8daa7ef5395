/*
 * Loads the user's CO2e saving once, when the view model is created, and publishes it for the
 * impact screen.
 */
package com.app.tgtg.activities.tabmepage.impact.co2esaved

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class Co2eSavedViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /** The CO2e the user avoided, once loaded. */
    val co2eSaved = MutableLiveData<Co2eSavedResponse>()

    init {
        viewModelScope.launch {
            // A null body becomes an empty response, so the screen still renders; a failure
            // publishes nothing.
            checkoutConfigHolder.fetchCo2eSaved().onSuccess { co2eSaved.value = it ?: Co2eSavedResponse() }
        }
    }
}
