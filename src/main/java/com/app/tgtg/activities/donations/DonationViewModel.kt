/*
 * Fetches the donation item through fetchDonationItem and publishes it to donationItem, logging
 * the item screen as a donation view. A failure is published to loadError instead.
 */
package com.app.tgtg.activities.donations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.donation.fetchDonationItem
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager

class DonationViewModel(
    val userRepository: CheckoutConfigHolder,
    val api: ApiService,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    // The donation item; set once loadDonation succeeds, and read when the checkout sheet opens.
    lateinit var donation: Item

    val donationItem = MutableLiveData<Item>()
    val loadError = MutableLiveData<Throwable>()

    fun loadDonation(itemId: String) {
        viewModelScope.launch {
            fetchDonationItem(this@DonationViewModel, itemId)
                .onSuccess { item ->
                    if (item is Item) {
                        donationItem.value = item
                        eventTrackingManager.trackScreen(
                            AnalyticsEvent.SCREEN_ITEM,
                            mapOf(AnalyticsParam.ITEM_ID to itemId, AnalyticsParam.IS_DONATION to true)
                        )
                    }
                }
                .onFailure { loadError.value = it }
        }
    }
}
