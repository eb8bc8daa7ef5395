package com.app.tgtg.activities.orderview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.rating.ImageLoader
import experiments.ExperimentManager
import profile.ProfileRepository
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class OrderViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val profileRepository: ProfileRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val apiService: ApiService,
    private val imageLoader: ImageLoader,
    private val experimentManager: ExperimentManager,
) : ViewModel()
