package com.app.tgtg.activities.tabmepage.contactus

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.help.HelpCategory
import app.help.HelpIssueType
import com.app.tgtg.model.remote.Order
import profile.ProfileRepository
import repository.CheckoutConfigHolder
import repository.ConfigRepository
import tracking.EventTrackingManager

class ContactUsViewModel(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val profileRepository: ProfileRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val configRepository: ConfigRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
) : ViewModel() {
    /** What the support request is about: an order, a help category and one of its issues. */
    var selectedOrder: Order? = null
    var selectedCategory: HelpCategory? = null
    var selectedIssue: HelpIssueType? = null

    /** Pictures attached to the request, in the order of the screen's image row. */
    val images: MutableList<android.net.Uri> = mutableListOf()
    /** Whether the server took the confirmation of the last support request. */
    val requestConfirmed = MutableLiveData<Boolean>()

    suspend fun confirmSupportRequest(supportRequestId: String) {
        requestConfirmed.postValue(profileRepository.confirmSupportRequest(supportRequestId).isSuccess)
    }
}
