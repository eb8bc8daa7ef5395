package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

/** A placed order as the backend returns it and the order table stores it. */
@Serializable
data class Order(
    val cancelUntil: String? = null,
    val confirmationEmail: String? = null,
    val foodHandlingInstruction: String? = null,
    val buffetHandlingInstruction: String? = null,
    val canUserSupplyPackaging: Boolean = false,
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    val isRated: Boolean = false,
    val canBeRated: Boolean = false,
    val itemCollectionInfo: String? = null,
    val itemCover: Picture? = null,
    val itemLogo: Picture? = null,
    val itemId: String? = null,
    val itemName: String? = null,
    val pickupInterval: PickupInterval? = null,
    val pickupLocation: StoreLocation? = null,
    val storeTimeZone: String? = null,
    val price: Price? = null,
    val totalPrice: Price? = null,
    val quantity: Int = 0,
    val overallRating: Int? = null,
    val orderId: String = "",
    val redeemInterval: PickupInterval? = null,
    val state: OrderState? = null,
    val storeBranch: String? = null,
    val storeId: String? = null,
    val storeLogo: Picture? = null,
    val storeName: String? = null,
    val timeOfPurchase: String? = null,
    val isBuffet: Boolean = false,
    val canShowBestBeforeExplainer: Boolean = false,
    val orderType: OrderType = OrderType.MAGICBAG,
    val pickupWindowChanged: Boolean = false,
    val additionalOrderInformation: AdditionalOrderInformation? = null,
    val paymentMethodDisplayName: String? = null,
    val cancelledOrRefundedAtUtc: String? = null,
    val supportReqCreatedAtUtc: String? = null,
    val expectedBankDays: Int = 0,
    val paymentState: PaymentState? = null,
    val cancellingEntity: CancellingEntity? = null,
    val isSupportAvailable: Boolean = false,
    val isExcludedFromExpenseRating: Boolean = false,
    val needsSync: Boolean? = null,
    val hasCollectionTimeChanged: Boolean = false,
    val hasCollectionStateChanged: Boolean = false
) : java.io.Serializable {
    /** "Store - Branch", or the store name alone when there is no branch. */
    val storeNameAndBranch: String?
        get() = if (storeBranch.isNullOrBlank()) storeName else "${storeName.orEmpty()} - $storeBranch"
}
