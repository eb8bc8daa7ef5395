package com.app.tgtg.activities.storeview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.db.orders.MapRepository
import repository.CheckoutConfigHolder
import repository.StoreRepository
import tracking.EventTrackingManager

class StorePreviewViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val storeRepository: StoreRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val mapRepository: MapRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()
