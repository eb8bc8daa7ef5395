package com.app.tgtg.activities.postpurchase.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiService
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
}
