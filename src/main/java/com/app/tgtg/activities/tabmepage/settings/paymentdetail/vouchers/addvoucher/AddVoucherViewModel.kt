/*
 * Validates a voucher code, sends it through OrderRepository and reports the outcome. Success
 * gives the claimed voucher. Otherwise errorMessage gets a string resource id chosen by the
 * server's error code.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import kotlinx.coroutines.launch
import network.ErrorApiException
import repository.OrderRepository
import tracking.EventTrackingManager

class AddVoucherViewModel(
    private val handle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val claimed = MutableLiveData<Voucher?>()
    val errorMessage = MutableLiveData<Int?>()
    val loading = MutableLiveData(false)

    /** Opened from the onboarding flow, where leaving goes on to Discover. */
    fun isOnboarding(): Boolean = handle.get<Boolean>("IS_ONBOARDING") ?: false

    fun addVoucher(code: String) {
        // Example: "  AB12 " is sent as "AB12". A code of only spaces becomes empty and gets the
        // empty-code message with no request.
        val trimmed = code.trim()
        if (trimmed.isEmpty()) {
            errorMessage.value = R.string.add_voucher_empty_code
            return
        }
        // Checked after the empty test, so a second tap while a request runs is ignored without a
        // new call.
        if (loading.value == true) return
        loading.value = true
        errorMessage.value = null
        viewModelScope.launch {
            orderRepository.addVoucher(AddVoucherRequest(trimmed))
                .onSuccess { response ->
                    val voucher = response?.voucher
                    // A success with no response or no voucher still counts as a failure.
                    if (voucher != null) claimed.value = voucher
                    else errorMessage.value = R.string.add_voucher_failed
                }
                .onFailure { error ->
                    errorMessage.value = when ((error as? ErrorApiException)?.error?.code) {
                        "VOUCHER_NOT_FOUND" -> R.string.add_voucher_unknown_code
                        "VOUCHER_ALREADY_CLAIMED" -> R.string.add_voucher_already_claimed
                        else -> R.string.add_voucher_failed
                    }
                }
            // Runs after either branch, so loading returns to false whatever the result.
            loading.value = false
        }
    }
}
