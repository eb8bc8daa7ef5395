package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * itemState defaults from the stock and itemType from the store, so partially built items read right.
 */
@Serializable
data class Item(
    val displayName: String? = null,
    @SerialName("itemType")
    private val itemTypeValue: ItemType? = null,
    val distance: Double = 0.0,
    val itemInformation: ItemInformation = ItemInformation(),
    val itemsAvailable: Int = 0,
    val newItem: Boolean = false,
    @SerialName("pickupInterval")
    private val pickupIntervalValue: PickupInterval? = null,
    val pickupLocation: StoreLocation = StoreLocation(),
    val purchaseEnd: String? = null,
    val soldOutAt: String? = null,
    val storeInformation: StoreInformation = StoreInformation(),
    val favorite: Boolean = false,
    val sharingUrl: String? = null,
    val userPurchaseLimit: Int? = null,
    val nextSalesWindowPurchaseStart: String? = null,
    val itemState: ItemState = if (itemsAvailable > 0) ItemState.AVAILABLE else ItemState.SOLD_OUT
) : android.os.Parcelable, app.discover.items.FavoriteClickEvent {
    /** Set by the item screen; not sent over the wire. */
    @Transient
    var onFavoriteChangedListener: ((Boolean) -> Unit)? = null

    // Plain stored values rather than getters, so callers get smart casts through them.
    @Transient
    val information: ItemInformation = itemInformation

    @Transient
    val store: StoreInformation = storeInformation

    @Transient
    val itemIsNew: Boolean = newItem

    @Transient
    val logoPicture: Picture = storeInformation.logoPicture

    /** An item without a pickup interval (delivered items) reads as an empty interval. */
    @Transient
    val pickupInterval: PickupInterval = pickupIntervalValue ?: PickupInterval()

    @Transient
    val itemType: ItemType = itemTypeValue
        ?: if (storeInformation.isManufacturer) ItemType.MANUFACTURER else ItemType.MAGIC_BAG

    fun itemTypeForTrackingValue(): String = itemType.trackingValue

    override fun displayedParametersAreEqual(other: app.discover.items.FavoriteClickEvent): Boolean = this == other

    // Passed to screens and sheets in a Bundle, as its JSON form.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(PARCEL_JSON.encodeToString(serializer(), this))
    }

    companion object {
        private val PARCEL_JSON = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }

        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<Item> {
            override fun createFromParcel(source: android.os.Parcel): Item =
                PARCEL_JSON.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }
}
