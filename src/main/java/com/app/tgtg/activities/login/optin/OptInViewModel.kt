package com.app.tgtg.activities.login.optin

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.db.orders.MapRepository
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class OptInViewModel(
    private val mapRepository: MapRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val notificationManagerCompat: NotificationManagerCompat,
) : ViewModel()
