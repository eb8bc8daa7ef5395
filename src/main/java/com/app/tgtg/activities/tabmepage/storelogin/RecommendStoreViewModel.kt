package com.app.tgtg.activities.tabmepage.storelogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import contact.ContactReason
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import repository.ConfigRepository
import tracking.EventTrackingManager

class RecommendStoreViewModel(
    private val eventTrackingManager: EventTrackingManager,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val configRepository: ConfigRepository,
) : ViewModel() {
    /** What the user typed about the store; empty when left out. */
    var name: String = ""
    var email: String = ""
    var countryCode: String = ""
    var phoneNumber: String = ""
    var postalCode: String = ""

    /** True once a suggestion or sign-up reached support, false when sending failed. */
    val sent = MutableLiveData<Boolean>()

    /** The calling code suggested for the user, without "+"; empty when there is none. */
    fun phoneCountryCode(): String = checkoutConfigHolder.getUser().phoneCountryCodeSuggestion.orEmpty()

    fun sendStoreSuggestion(subject: String, reason: ContactReason, message: String) {
        viewModelScope.launch {
            val request = BusinessSupportRequest("$subject (${reason.name})\n$message")
            sent.value = configRepository.submitBusinessSupportRequest(request).isSuccess
        }
    }
}
