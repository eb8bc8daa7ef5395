/*
 * Gives the email prompt its analytics and API services; it declares no state or methods.
 */
package com.app.tgtg.activities.postpurchase.email

import androidx.lifecycle.ViewModel
import app.api.ApiService
import tracking.EventTrackingManager

class EmailPromptViewModel(
    val analytics: EventTrackingManager,
    val api: ApiService,
) : ViewModel()
