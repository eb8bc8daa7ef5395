/*
 * Fetches payment methods and vouchers for the payment detail screen and deletes saved cards. Each
 * call runs in viewModelScope and either publishes its result or puts the failure in error.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.db.orders.BiodataQueries
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import repository.OrderRepository

class PaymentDetailViewModel(
    private val orderRepository: OrderRepository,
    private val apiService: ApiService,
    private val biodataQueries: BiodataQueries,
    private val checkoutConfigHolder: CheckoutConfigHolder,
) : ViewModel() {
    /** The ways to pay the app offers (not the saved ones). */
    val paymentMethods = MutableLiveData<List<PaymentMethods>>()
    val savedPaymentMethods = MutableLiveData<List<PaymentMethods>>()
    val vouchers = MutableLiveData<List<Voucher>>()
    /** Set when a call failed; the screen shows it once and clears it. */
    val error = MutableLiveData<Throwable?>()

    fun loadVouchers() {
        viewModelScope.launch {
            orderRepository.listVouchers(VoucherListRequest())
                .onSuccess { vouchers.value = it.vouchers }
                .onFailure { error.value = it }
        }
    }

    fun loadPaymentMethods() {
        viewModelScope.launch {
            runCatching {
                // Asks for every PaymentType by name. getOrThrow turns a failed result into an
                // exception, which runCatching hands to onFailure.
                apiService.getPaymentMethods(PaymentMethodsRequest(PaymentType.values().map { it.name })).getOrThrow()
            }.onSuccess { response ->
                val (saved, offered) = response.paymentMethods.partition { it.providerType == SAVED_PROVIDER_TYPE }
                // Split by providerType. A method whose value equals SAVED_PROVIDER_TYPE exactly
                // goes to the saved list and every other one to the offered list. For example,
                // [saved card, wallet] gives saved=[saved card] and offered=[wallet].
                paymentMethods.value = offered
                savedPaymentMethods.value = saved
            }.onFailure { error.value = it }
        }
    }

    fun deleteSavedPaymentMethod(method: PaymentMethods) {
        // A method without cardIdentifier returns here with no call and no error.
        val id = method.cardIdentifier ?: return
        viewModelScope.launch {
            // After a delete, both lists are fetched again rather than edited in place.
            runCatching { apiService.deleteSavedPaymentMethod(DeleteCardRequest(id)).getOrThrow() }
                .onSuccess { loadPaymentMethods() }
                .onFailure { error.value = it }
        }
    }

    companion object {
        const val SAVED_PROVIDER_TYPE = "adyenSavedPaymentMethod"
    }
}
