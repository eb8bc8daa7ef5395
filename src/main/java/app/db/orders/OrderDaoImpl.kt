/*
 * Caches full Order objects in the "orders" table. Each order is flattened, with its pickup
 * location, prices, pictures, intervals and additional order information, into one row of columns.
 * row builds the values in the same order as COLUMNS, INSERT is generated from COLUMNS, and
 * replaceOrders binds each value by position, so the three must stay aligned. Reads go through
 * OrderCursorTask, which reads the columns in COLUMNS order. Writes replace all of a user's rows
 * in one transaction through replaceUserRows.
 */
package app.db.orders

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.addressedit.AddressType
import app.db.converters.OrderConverters
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType

/**
 * The "orders" cache table; call it off the main thread, like Room DAOs. Enums are stored by name.
 */
class OrderDaoImpl(@JvmField val database: RoomDatabase) {

    /** In the order they were stored. */
    @Suppress("UNCHECKED_CAST")
    fun getOrders(userId: String): List<Order> {
        // The 1 is the number of bind arguments, for the single userId placeholder.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `orders` WHERE `userId` = ? ORDER BY rowid", 1)
        query.bindString(1, userId)
        return OrderCursorTask(this, query, 0).call() as List<Order>
    }

    /**
     * Unlike the brief cache, no order is filtered out; each one gets a row. Bind indexes start at
     * 1, so list position 0 (the user id) goes to parameter 1.
     */
    fun replaceOrders(userId: String, orders: List<Order>) =
        database.replaceUserRows("orders", userId, INSERT, orders) { order ->
            row(userId, order).forEachIndexed { index, value -> bindValue(index + 1, value) }
        }

    /**
     * The list must have exactly one value per entry of COLUMNS, in the same order. A new field
     * has to be added at the same position in both.
     */
    private fun row(userId: String, order: Order): List<Any?> {
        val location = order.pickupLocation
        val address = location?.address
        val info = order.additionalOrderInformation
        val user = info?.userAddress
        // When totalPrice is null, its decimals and minor units are stored as 0, while the price
        // fields stay NULL. packagingOption and orderType are read without ?., so they are always
        // stored by name. The track-and-trace URLs are packed into one value by OrderConverters.
        return listOf(
            userId, order.cancelUntil, order.confirmationEmail, order.foodHandlingInstruction,
            order.buffetHandlingInstruction, order.canUserSupplyPackaging, order.packagingOption.name, order.isRated,
            order.canBeRated, order.itemCollectionInfo, order.itemId, order.itemName, order.storeTimeZone, order.quantity,
            order.overallRating, order.orderId, order.state?.name, order.storeBranch, order.storeId, order.storeName,
            order.timeOfPurchase, order.isBuffet, order.canShowBestBeforeExplainer, order.orderType.name,
            order.pickupWindowChanged, order.paymentMethodDisplayName, order.cancelledOrRefundedAtUtc,
            order.supportReqCreatedAtUtc, order.expectedBankDays, order.paymentState?.name, order.cancellingEntity?.name,
            order.isSupportAvailable, order.isExcludedFromExpenseRating, order.needsSync, order.hasCollectionTimeChanged,
            order.hasCollectionStateChanged,
            order.itemCover?.currentUrl, order.itemCover?.pictureId, order.itemLogo?.currentUrl, order.itemLogo?.pictureId,
            order.pickupInterval?.intervalStart, order.pickupInterval?.intervalEnd,
            location?.information, address?.streetAddress, address?.city, address?.county, address?.postalCode,
            address?.stateOrProvince, address?.pickupCountry?.isoCode, address?.pickupCountry?.name,
            location?.latLngInfo?.latitude, location?.latLngInfo?.longitude,
            order.price?.currency, order.price?.decimals, order.price?.minorUnits,
            order.totalPrice?.currency, order.totalPrice?.decimals ?: 0, order.totalPrice?.minorUnits ?: 0,
            order.redeemInterval?.intervalStart, order.redeemInterval?.intervalEnd,
            order.storeLogo?.currentUrl, order.storeLogo?.pictureId,
            info?.charityItemDescription, info?.manifestUrl, info?.nameOfRedeemer, info?.pickupDocumentHasBeenGenerated,
            info?.redeemedAt, OrderConverters.fromStringList(info?.trackAndTraceUrls),
            user?.name, user?.email, user?.phoneCountryCode, user?.phone, user?.address1, user?.address2, user?.city,
            user?.state, user?.postalCode, user?.country, user?.streetName, user?.houseNumber, user?.houseNumberAddition,
            user?.userAddressType?.name,
        )
    }

    /**
     * Boolean becomes 1 or 0, Int becomes a long and Double a real. Any other type is bound as its
     * toString text.
     */
    private fun SupportSQLiteStatement.bindValue(index: Int, value: Any?) {
        when (value) {
            null -> bindNull(index)
            is Boolean -> bindLong(index, if (value) 1L else 0L)
            is Int -> bindLong(index, value.toLong())
            is Double -> bindDouble(index, value)
            else -> bindString(index, value.toString())
        }
    }

    /**
     * The dao parameter of the companion's functions is taken but not read.
     */
    @Suppress("UNUSED_PARAMETER")
    companion object {
        /** In the order OrderCursorTask reads them, after the owner's user id. */
        @JvmField
        val COLUMNS = listOf(
            "userId", "cancelUntil", "confirmationEmail", "foodHandlingInstruction", "buffetHandlingInstruction",
            "canUserSupplyPackaging", "packagingOption", "isRated", "canBeRated", "itemCollectionInfo", "itemId",
            "itemName", "storeTimeZone", "quantity", "overallRating", "orderId", "state", "storeBranch", "storeId",
            "storeName", "timeOfPurchase", "isBuffet", "canShowBestBeforeExplainer", "orderType", "pickupWindowChanged",
            "paymentMethodDisplayName", "cancelledOrRefundedAtUtc", "supportReqCreatedAtUtc", "expectedBankDays",
            "paymentState", "cancellingEntity", "isSupportAvailable", "isExcludedFromExpenseRating", "needsSync",
            "hasCollectionTimeChanged", "hasCollectionStateChanged",
            "cover_currentUrl", "cover_pictureId", "logo_currentUrl", "logo_pictureId",
            "pickup_intervalStart", "pickup_intervalEnd",
            "information", "streetAddress", "city", "county", "postalCode", "stateOrProvince", "isoCode", "countryName",
            "latitude", "longitude",
            "currency", "decimals", "minorUnits", "total_price_currency", "total_price_decimals", "total_price_minorUnits",
            "redeem_intervalStart", "redeem_intervalEnd", "store_logo_currentUrl", "store_logo_pictureId",
            "additional_order_details_charityItemDescription", "additional_order_details_manifestUrl",
            "additional_order_details_nameOfRedeemer", "additional_order_details_pickupDocumentHasBeenGenerated",
            "additional_order_details_redeemedAt", "additional_order_details_trackAndTraceUrls",
            "additional_order_details__user_address_name", "additional_order_details__user_address_email",
            "additional_order_details__user_address_phoneCountryCode", "additional_order_details__user_address_phone",
            "additional_order_details__user_address_address1", "additional_order_details__user_address_address2",
            "additional_order_details__user_address_city", "additional_order_details__user_address_state",
            "additional_order_details__user_address_postalCode", "additional_order_details__user_address_country",
            "additional_order_details__user_address_streetName", "additional_order_details__user_address_houseNumber",
            "additional_order_details__user_address_houseNumberAddition",
            "additional_order_details__user_address_userAddressType",
        )

        /**
         * Built from COLUMNS, so the placeholder count always equals the column count. Two columns
         * "a" and "b" would give (`a`,`b`) VALUES (?,?).
         */
        private val INSERT = "INSERT OR REPLACE INTO `orders` (" + COLUMNS.joinToString(",") { "`$it`" } +
            ") VALUES (" + COLUMNS.joinToString(",") { "?" } + ")"

        /**
         * Gives static callers the database this DAO was built with.
         */
        @JvmStatic
        fun getDatabase(dao: OrderDaoImpl): RoomDatabase = dao.database

        // The order type is always stored; an address type may be null.
        @JvmStatic
        fun toOrderType(dao: OrderDaoImpl, value: String): OrderType = OrderType.valueOf(value)

        /**
         * A null name stays null, and a name with no matching AddressType makes valueOf throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun toAddressType(dao: OrderDaoImpl, value: String?): AddressType? = value?.let { AddressType.valueOf(it) }
    }
}
