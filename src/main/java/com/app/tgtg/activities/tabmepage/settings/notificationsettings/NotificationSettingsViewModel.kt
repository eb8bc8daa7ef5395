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
) : ViewModel()
