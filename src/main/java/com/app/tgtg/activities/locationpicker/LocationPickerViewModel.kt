package com.app.tgtg.activities.locationpicker

import androidx.lifecycle.ViewModel
import app.db.orders.MapRepository
import repository.CheckoutConfigHolder
import repository.LocationSource
import tracking.EventTrackingManager

class LocationPickerViewModel(
    private val locationSource: LocationSource,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val mapRepository: MapRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel()
