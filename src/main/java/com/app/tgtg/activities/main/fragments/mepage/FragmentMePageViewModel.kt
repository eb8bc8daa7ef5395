package com.app.tgtg.activities.main.fragments.mepage

import androidx.lifecycle.ViewModel
import device.DeviceInfo
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class FragmentMePageViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val deviceInfo: DeviceInfo,
) : ViewModel()
