package com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import device.DeviceInfo
import repository.CheckoutConfigHolder

class PrivacyActionViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val deviceInfo: DeviceInfo,
) : ViewModel()
