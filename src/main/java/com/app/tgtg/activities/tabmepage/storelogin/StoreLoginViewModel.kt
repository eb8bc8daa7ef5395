package com.app.tgtg.activities.tabmepage.storelogin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import events.LiveEvent
import kotlinx.coroutines.launch
import repository.AccountRepository
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class StoreLoginViewModel(
    private val accountRepository: AccountRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val checkoutConfigHolder: CheckoutConfigHolder,
) : ViewModel() {
    /** True once a store's sign-up reached the backend, false when it was refused. */
    val signedUp = LiveEvent<Boolean>()

    /** The calling code suggested for the user, without "+"; empty when there is none. */
    fun phoneCountryCode(): String = checkoutConfigHolder.getUser().phoneCountryCodeSuggestion.orEmpty()

    fun selfOnboard(email: String, phoneCountryCode: String, phoneNumber: String) {
        viewModelScope.launch {
            signedUp.value = accountRepository.selfOnboard(SelfOnboardRequest(email, phoneCountryCode, phoneNumber)).isSuccess
        }
    }
}
