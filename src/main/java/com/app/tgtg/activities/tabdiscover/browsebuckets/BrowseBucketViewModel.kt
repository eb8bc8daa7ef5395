package com.app.tgtg.activities.tabdiscover.browsebuckets

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import device.DeviceInfo
import repository.FavoritesRepository
import repository.ItemRepository
import tracking.EventTrackingManager

class BrowseBucketViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val itemRepository: ItemRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val savedStateHandle: SavedStateHandle,
    private val deviceInfo: DeviceInfo,
) : ViewModel()
