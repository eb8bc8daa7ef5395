package com.app.tgtg.activities.postpurchase.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class PhonePromptViewModel(
    val userRepository: CheckoutConfigHolder,
    private val apiService: ApiService,
    eventTrackingManager: EventTrackingManager
) : ViewModel() {
    /**
     * Created on first access. Both hold no value until something is set on them.
     */
    val phoneCodeState by lazy { MutableLiveData<String>() }

    val resultState by lazy { MutableLiveData<Boolean>() }

    /** Saves the number on the user's profile; once it is saved, [resultState] turns true, and false if it is refused. */
    fun savePhoneNumber(countryCode: String, number: String) {
        val user = userRepository.getUser().apply {
            phoneCountryCode = countryCode
            phoneNumber = number
        }
        viewModelScope.launch { userRepository.updateUser(user).onSuccess { resultState.value = true }.onFailure { resultState.value = false } }
    }
}
