/*
 * Holds the state of the purchase success screen: the fragment stores its SharingManager and share
 * callbacks here and clears them in onDestroy, and it observes shareEvents, charityEvents and
 * purchaseEvents.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import sharing.SharingManager
import livedata.ObservableLiveData
import tracking.AnalyticsEvent
import tracking.EventTrackingManager
import sharecallbacks.ShareCallbacks

class PurchaseSuccessViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    var sharingManager: SharingManager? = null
    var shareCallbacks: ShareCallbacks? = null

    val pendingConfirmation = ObservableLiveData<Any>()
    val shareEvents = ObservableLiveData<Any>()
    val charityEvents = ObservableLiveData<Any>()
    val purchaseEvents = ObservableLiveData<Any>()

    /**
     * Read from saved state on every access, and null when no SHARING_URL entry exists.
     */
    val sharingUrl get() = savedStateHandle.get<String>("SHARING_URL")

    fun trackCelebrationShown() = eventTrackingManager.trackScreen(AnalyticsEvent.SCREEN_CELEBRATION)
}
