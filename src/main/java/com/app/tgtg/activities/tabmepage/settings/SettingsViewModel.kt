package com.app.tgtg.activities.tabmepage.settings

import androidx.lifecycle.ViewModel
import device.DeviceInfo
import repository.CheckoutConfigHolder
import repository.SessionRepository
import tracking.EventTrackingManager

class SettingsViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val sessionRepository: SessionRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val deviceInfo: DeviceInfo,
) : ViewModel()
