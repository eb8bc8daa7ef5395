package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import experiments.ExperimentManager
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class NotificationSettingsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val experimentManager: ExperimentManager,
) : ViewModel() {
    /** Set by the screen's caller (extra "close_on_save"): the screen closes once the settings are saved. */
    val closeOnSave: Boolean
        get() = savedStateHandle.get<Boolean>("close_on_save") ?: false
}
