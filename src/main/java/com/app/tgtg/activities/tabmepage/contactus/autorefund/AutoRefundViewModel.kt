package com.app.tgtg.activities.tabmepage.contactus.autorefund

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.orders.BriefOrderDao
import kotlinx.coroutines.launch
import profile.ProfileRepository
import repository.ConfigRepository
import tracking.EventTrackingManager

class AutoRefundViewModel(
    private val handle: SavedStateHandle,
    private val eventTrackingManager: EventTrackingManager,
    private val configRepository: ConfigRepository,
    private val profileRepository: ProfileRepository,
    private val briefOrderDao: BriefOrderDao,
) : ViewModel() {
    /** The support request the refund belongs to (intent extra). */
    val supportRequestId: String? = handle.get<String>(AutoRefundActivity.SUPPORT_REQUEST_ID)

    /** The refund's state after the choice was taken, e.g. "REFUNDED". */
    val refundState = MutableLiveData<String>()
    val error = MutableLiveData<String>()

    /** Sends how the user wants the money back: "VOUCHER" or "PAYMENT_METHOD". */
    fun choose(refundChoice: String) {
        val id = supportRequestId ?: return
        viewModelScope.launch {
            profileRepository.submitRefundChoice(id, refundChoice)
                .onSuccess { refundState.value = it.state }
                .onFailure { error.value = it.message }
        }
    }
}
