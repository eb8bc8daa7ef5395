package profile

import android.content.Context
import app.api.ApiService
import app.db.orders.BriefOrderDao
import app.db.orders.OrderDaoImpl
import com.app.tgtg.gateway.local.FavoriteDao
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefStoreInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import emptyvalues.EmptyItems
import emptyvalues.ItemsState
import emptyvalues.LoadedItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import repository.CheckoutConfigHolder
import repository.apiCall
import tracking.EventTrackingManager

/** The user's orders and whether they have favourites. */
class ProfileRepository(
    private val context: Context,
    private val favoriteDao: FavoriteDao,
    private val orderBriefDao: BriefOrderDao,
    private val orderDao: OrderDaoImpl,
    private val api: ApiService,
    private val checkoutConfig: CheckoutConfigHolder,
    private val eventTracking: EventTrackingManager,
) {
    private val orderList = MutableStateFlow<ItemsState<BriefOrder>>(EmptyItems)
    val orderState: StateFlow<ItemsState<BriefOrder>> = orderList.asStateFlow()

    private val hasFavourites = MutableStateFlow(false)
    val favouriteState: StateFlow<Boolean> = hasFavourites.asStateFlow()

    val orders: List<BriefOrder>?
        get() = (orderList.value as? LoadedItems<BriefOrder>)?.items

    /**
     * Every page of the user's orders, newest first; they are cached, and the cache is shown when the call fails.
     */
    suspend fun loadOrderHistory(): Result<List<Order>> {
        val userId = checkoutConfig.getUser().userId ?: return fetchOrderHistory(null)
        val result = fetchOrderHistory(userId)
        val cached = syncCache(result, { orderDao.replaceOrders(userId, it) }, { orderDao.getOrders(userId) })
        return if (cached.isNullOrEmpty()) result else Result.success(cached)
    }

    /**
     * Writes a successful [result] or reads the cache on failure; cache errors never change the outcome.
     */
    private suspend fun <T> syncCache(result: Result<List<T>>, write: (List<T>) -> Unit, read: () -> List<T>): List<T>? =
        withContext(Dispatchers.IO) {
            runCatching { result.fold(onSuccess = { write(it); null }, onFailure = { read() }) }.getOrNull()
        }

    private suspend fun fetchOrderHistory(userId: String?): Result<List<Order>> = runCatching {
        val orders = mutableListOf<Order>()
        var token: String? = null
        do {
            val page = apiCall { api.listOrders(ListOrdersRequest(userId = userId, paginationToken = token)) }.getOrThrow()
            orders += page.orders
            token = page.nextPageToken
        } while (token != null)
        orders
    }

    private fun Order.toBriefOrder() = BriefOrder(
        userId = checkoutConfig.getUser().userId,
        orderId = orderId,
        orderState = state,
        briefStoreInfo = BriefStoreInfo(storeId = storeId, storeDisplayName = storeNameAndBranch ?: storeName),
        briefItemInfo = BriefItemInfo(itemId = itemId, itemName = itemName),
    )

    /** The post of the last rating, which outlives the rating screen. */
    var rateOrderJob: Job? = null

    /** Posts the rating of [orderId], then the "would buy again" answer when one was given. */
    suspend fun postOrderRating(orderId: String, rating: OrderRatingItem, wouldBuyAgain: Boolean? = null): Result<ResponseBody> =
        apiCall { api.rateOrder(orderId, rating) }.mapCatching { body ->
            if (wouldBuyAgain != null) apiCall { api.markWouldBuyAgain(orderId, WouldBuyAgainRequest(wouldBuyAgain)) }.getOrThrow()
            body
        }

    /** The order [orderId] in brief, with its type; null when the server has no such order. */
    suspend fun getOrder(orderId: String): Result<BriefOrder?> =
        apiCall { api.getOrder(orderId) }.map { result -> result.order?.let { it.toBriefOrder().copy(orderType = it.orderType) } }

    /** The user's active orders, in full, for picking the one a support request is about. */
    suspend fun activeOrders(): Result<List<Order>> =
        apiCall { api.listActiveOrders(ListActiveOrdersRequest(userId = checkoutConfig.getUser().userId)) }.map { it.orders }

    suspend fun uploadSupportFiles(parts: List<okhttp3.MultipartBody.Part>) =
        apiCall { api.uploadSupportFiles(parts) }

    suspend fun submitSupportRequest(request: com.app.tgtg.model.remote.support.request.ConsumerSupportRequest) =
        apiCall { api.submitConsumerSupportRequest(request) }

    suspend fun submitRefundChoice(supportRequestId: String, refundChoice: String) =
        apiCall {
            api.submitRefundChoice(
                com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest(supportRequestId, refundChoice)
            )
        }

    suspend fun confirmSupportRequest(supportRequestId: String): Result<ResponseBody> =
        apiCall { api.confirmConsumerSupportRequest(supportRequestId) }
}
