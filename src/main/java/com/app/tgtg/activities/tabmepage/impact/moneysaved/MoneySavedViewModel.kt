/*
 * Loads the user's money saving once, when the view model is created, and publishes it for the
 * impact screen.
 */
package com.app.tgtg.activities.tabmepage.impact.moneysaved

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class MoneySavedViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /** The money the user saved, once loaded. */
    val moneySaved = MutableLiveData<MoneySavedResponse>()

    init {
        viewModelScope.launch {
            // A null body becomes an empty response, so the screen still renders; a failure
            // publishes nothing.
            checkoutConfigHolder.fetchMoneySaved().onSuccess { moneySaved.value = it ?: MoneySavedResponse() }
        }
    }
}
