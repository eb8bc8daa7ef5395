package voucheractions

import androidx.lifecycle.MutableLiveData
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import kotlinx.coroutines.CoroutineScope

/** Fetches the voucher [voucherId] into the view model's voucher value; a failure becomes its message when [report] is set. */
@Suppress("UNCHECKED_CAST")
private suspend fun fetchVoucher(model: VoucherDetailViewModel, voucherId: String, report: Boolean) {
    model.voucherRepository.getVoucherDetails(voucherId, VoucherDetailRequest(voucherId))
        .onSuccess { (model.voucherFlow.value as MutableLiveData<Any?>).value = it }
        .onFailure { if (report) (model.messageFlow.value as MutableLiveData<Any?>).value = it.message }
}

/** Loads the voucher [voucherId] for the detail screen, with the loader shown meanwhile. */
class LoadVoucherTask(
    private val model: VoucherDetailViewModel,
    private val voucherId: String,
    private val onDone: (() -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val loading = model.loadingFlow.value as MutableLiveData<Any?>
        loading.value = true
        fetchVoucher(model, voucherId, report = true)
        loading.value = false
        onDone?.invoke()
    }
}

/** Refreshes the already shown [voucher] quietly: on failure the shown voucher stays. */
class RefreshVoucherTask(
    private val model: VoucherDetailViewModel,
    private val voucherId: String,
    private val voucher: VoucherDetails,
    private val onDone: (() -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fetchVoucher(model, voucherId, report = false)
        onDone?.invoke()
    }
}
