package com.app.tgtg.activities.tabmepage.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import device.DeviceInfo
import events.LiveEvent
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import repository.SessionRepository
import tracking.EventTrackingManager

class SettingsViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val sessionRepository: SessionRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val deviceInfo: DeviceInfo,
) : ViewModel() {
    /** Fires once the user is logged out here and on the server. */
    val loggedOut = LiveEvent<Unit>()

    val email: String? get() = checkoutConfigHolder.currentUser().email

    val appVersion: String get() = deviceInfo.appVersion

    /** Ends the session on the server (a failed call still logs out here) and forgets the user. */
    fun logout() {
        viewModelScope.launch {
            sessionRepository.logout()
            checkoutConfigHolder.clear()
            loggedOut.value = Unit
        }
    }
}
