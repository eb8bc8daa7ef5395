/*
 * Loads, adds and details the user's vouchers through apiCall, and publishes the last successful
 * list as an ItemsState that screens observe through voucherState; clear() resets it.
 */
package repository

import app.api.ApiService
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherList
import emptyvalues.EmptyItems
import emptyvalues.ItemsState
import emptyvalues.LoadedItems
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The user's vouchers. [voucherState] holds the list loaded last. */
class OrderRepository(
    private val api: ApiService,
    private val checkoutConfig: CheckoutConfigHolder,
) {
    /**
     * Starts as EmptyItems, so observers see an empty state before any load.
     */
    private val vouchers = MutableStateFlow<ItemsState<Voucher>>(EmptyItems)
    val voucherState: StateFlow<ItemsState<Voucher>> = vouchers.asStateFlow()

    /**
     * An empty list maps to EmptyItems, the same state as before any load; a failed call leaves
     * the previous state in place.
     */
    suspend fun listVouchers(request: VoucherListRequest): Result<VoucherList> =
        apiCall { api.listVouchers(request) }.onSuccess { list ->
            vouchers.value = if (list.vouchers.isEmpty()) EmptyItems else LoadedItems(list.vouchers)
        }

    /**
     * Adding a voucher does not change voucherState; a new listVouchers call is needed for it to
     * appear.
     */
    suspend fun addVoucher(request: AddVoucherRequest): Result<AddVoucherResponse?> =
        apiCall { api.addVoucher(request) }

    suspend fun getVoucherDetails(voucherId: String, request: VoucherDetailRequest): Result<VoucherDetails> =
        apiCall { api.getVoucherDetails(voucherId, request) }

    /** Drops the loaded vouchers, e.g. after logout. */
    fun clear() {
        vouchers.value = EmptyItems
    }
}
