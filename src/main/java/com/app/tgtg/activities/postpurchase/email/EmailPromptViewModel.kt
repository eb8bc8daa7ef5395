package com.app.tgtg.activities.postpurchase.email

import androidx.lifecycle.ViewModel
import app.api.ApiService
import tracking.EventTrackingManager

class EmailPromptViewModel(
    private val eventTrackingManager: EventTrackingManager,
    private val apiService: ApiService,
) : ViewModel()
