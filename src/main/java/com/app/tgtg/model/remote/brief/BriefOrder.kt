/*
 * Models the short form of an order: BriefOrder nests rating, store, item and refund-or-cancel
 * parts, plus enums for change, payment and cancelling-user state. Every field is nullable with a
 * null default, so any missing key decodes to null. The nested fields share their names with the
 * flat columns of the brief_orders table in LocalSchema, such as isRateable, storeDisplayName and
 * briefPaymentState, each held there in a single column. The enums serialize by constant name.
 */
package com.app.tgtg.model.remote.brief

import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.serialization.Serializable

/** The short form of an order kept in the order list table. */
@Serializable
data class BriefOrder(
    val userId: String? = null,
    val orderId: String? = null,
    val orderState: OrderState? = null,
    val orderType: OrderType? = null,
    val briefRatingInfo: BriefRatingInfo? = null,
    val briefStoreInfo: BriefStoreInfo? = null,
    val briefItemInfo: BriefItemInfo? = null,
    val briefRefundOrCancelInfo: BriefRefundOrCancelInfo? = null,
    val pickupInterval: PickupInterval? = null,
    val lastUpdatedAtUtc: String? = null,
    val changeState: BriefOrderChangeState? = null
)

@Serializable
data class BriefRatingInfo(
    val isRateable: Boolean? = null,
    val overallRating: Int? = null
)

@Serializable
data class BriefStoreInfo(
    val storeId: String? = null,
    val storeDisplayName: String? = null
)

@Serializable
data class BriefItemInfo(
    val itemId: String? = null,
    val itemName: String? = null
)

@Serializable
data class BriefRefundOrCancelInfo(
    val briefPaymentState: BriefPaymentState? = null,
    val cancellingUserType: CancellingUserType? = null,
    val cancelledOrRefundedAtUtc: String? = null,
    val expectedBankProcessingDays: Int? = null
)

/** How the order changed since the list was last read. */
@Serializable
enum class BriefOrderChangeState {
    UNCHANGED,
    NEW,
    UPDATED
}

@Serializable
enum class BriefPaymentState {
    MONEY_RETURNED,
    RESERVATION_LIFTED,
    VOUCHER_REINSTATED
}

@Serializable
enum class CancellingUserType {
    CONSUMER,
    STORE,
    ADMIN
}
