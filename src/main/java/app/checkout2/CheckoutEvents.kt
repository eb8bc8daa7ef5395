package app.checkout2

import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager

/** A tap on the link of a reservation info row, for the item and store it belongs to. */
data class AddReservationInfoEvent(val itemId: String, val storeId: String) {
    fun track(tracking: EventTrackingManager) = tracking.trackEvent(
        AnalyticsEvent.ACTION_RESERVATION_INFO_LINK,
        mapOf(AnalyticsParam.ITEM_ID to itemId, AnalyticsParam.STORE_ID to storeId),
    )
}

/** Reports the answer to the fake-door voucher offer. */
object VoucherConfirmCallBackAnalytics {
    fun trackConfirm(vouchersEnabled: Boolean) {
        EventTrackingManager.instance.trackEvent(
            AnalyticsEvent.ACTION_APE_INTEREST,
            mapOf(AnalyticsParam.SELECTED to if (vouchersEnabled) "Confirm_Voucher" else "Confirm_NoVoucher"),
        )
    }
}
