/*
 * Builds item, discover-bucket and manufacturer requests from the signed-in user's id and the
 * map's search origin, and hands back each outcome as a Result, a list or a thrown error. The
 * favourite flag of each item seen in list and bucket responses is written into the FavoritesStore
 * owned by manufacturerRepository, so screens reading that store get the server's latest value.
 * Browse filters become a ListItemRequest in one place, shared by the paged list and the count, so
 * both ask the same query for the same filters and radius.
 */
package repository

import app.api.ApiService
import app.db.orders.AppSettings2
import app.db.orders.MapRepository
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import filters.FilterPreferences
import listeners.FavoritesForSaleListener

/**
 * Items around the user's location; favourite flags seen in responses go into the shared favourites.
 */
class FavoritesRepository(
    private val api: ApiService,
    private val checkoutConfig: CheckoutConfigHolder,
    private val mapRepository: MapRepository,
    private val manufacturerRepository: ManufacturerRepository,
) {
    /** When the item lists were last loaded (epoch ms); 0 forces the next load. */
    var lastRefresh: Long = 0

    /**
     * Reads the origin from mapRepository on every request, so a moved search point applies to the
     * next call with no state kept here.
     */
    private fun origin(): LatLngInfo {
        val location = mapRepository.searchOrigin()
        return LatLngInfo(location.latitude, location.longitude)
    }

    /**
     * Overwrites the stored flag for each item id with the response's value; if an id appears
     * twice, the later item wins.
     */
    private fun rememberFavorites(items: List<Item>) {
        items.forEach { item ->
            manufacturerRepository.favorites.setFavorite(item.information.itemId, item.favorite)
        }
    }

    /**
     * A null body becomes a failed Result through requireNotNull, so a success always carries a
     * response.
     */
    suspend fun listItems(request: ListItemRequest): Result<ListItemResponse> =
        apiCall { api.listItems(request) }
            .mapCatching { requireNotNull(it) { "Empty item list response" } }
            .onSuccess {
                // Only a successful list load moves this timestamp; counts and bucket loads leave
                // it alone.
                lastRefresh = System.currentTimeMillis()
                rememberFavorites(it.items)
            }

    /** One page of the browse list; a failure gives an empty list. */
    suspend fun fetchItems(page: Int, radius: Double, filters: FilterPreferences = FilterPreferences()): List<Item> {
        val request = filteredRequest(filters, radius).copy(page = page)
        // Any failure, a null body included, becomes an empty list, so an error and an empty page
        // look the same to the caller.
        return listItems(request).map { it.items }.getOrDefault(emptyList())
    }

    /** Items within [radius] km matching [filters]; failures go to the caller. */
    suspend fun countItems(filters: FilterPreferences, radius: Double): Result<Int> =
        apiCall { api.countItems(filteredRequest(filters, radius)) }

    /**
     * Blank search text is sent as null, e.g. "  " gives no phrase; pickupFrom and pickupTo are
     * sent only when collectionTimes.isBetween() is true, otherwise both are null.
     */
    private fun filteredRequest(filters: FilterPreferences, radius: Double) = ListItemRequest(
        userId = checkoutConfig.getUser().userId,
        origin = origin(),
        radius = radius,
        withStockOnly = filters.hideSoldOut,
        searchPhrase = filters.searchQuery.ifBlank { null },
        itemCategories = filters.filterCategories.map { it.name },
        dietCategories = filters.dietCategories.map { it.name },
        pickupDays = filters.collectionDays.map { it.name },
        pickupFrom = filters.collectionTimes.from.takeIf { filters.collectionTimes.isBetween() },
        pickupTo = filters.collectionTimes.to.takeIf { filters.collectionTimes.isBetween() },
        sortOption = filters.sortOption.name,
    )

    /**
     * Loads the discover buckets and tells [favoritesListener] whether a favourite is on sale; throws on failure.
     */
    suspend fun getDiscoverBuckets(load: Boolean, favoritesListener: FavoritesForSaleListener): List<DiscoverBucket> {
        // getBucketsPage builds the same request whatever page number it gets, so page 0 is
        // enough.
        val buckets = getBucketsPage(0)
        // True when any Favorites bucket holds an item with stock, e.g. items with 0 and 2
        // available give true, while all at 0 give false.
        val favoritesForSale = buckets
            .filter { it.fillerType == FAVORITES_BUCKET }
            .any { bucket -> bucket.items.any { it.itemsAvailable > 0 } }
        // The listener is told only when load is true; the buckets are returned either way.
        if (load) favoritesListener.onFavoritesForSaleChanged(favoritesForSale)
        return buckets
    }

    /**
     * The discover call returns every bucket at once, so each [page] reloads the whole set.
     */
    suspend fun getBucketsPage(page: Int): List<DiscoverBucket> {
        // The radius comes from AppSettings2.selectedRadius(), not from a caller argument.
        val request = DiscoverAllBucketsRequest(
            userId = checkoutConfig.getUser().userId,
            origin = origin(),
            radius = AppSettings2.selectedRadius(),
        )
        // A "how does it work" or careers card the user has closed stays closed.
        val buckets = apiCall { api.discoverAllBuckets(request) }.getOrThrow().buckets
            .filterNot { it.displayType == "HOW_DOES_IT_WORK" && AppSettings2.isHowDoesItWorkCardDismissed() }
            .filterNot { it.displayType == "CAREERS" && AppSettings2.usersettings.getBoolean(AppSettings2.keyPrefix() + "careersCardDismissed", false) }
        // Runs after the dismissed cards are filtered out, so their items do not update the
        // favourites.
        buckets.forEach { rememberFavorites(it.items) }
        return buckets
    }

    /** Without a [radius] the bucket holds all its items, as the Favourites tab lists every favourite. */
    suspend fun fetchBucket(bucket: BucketFillerType, paging: SingleBucketPaging, radius: Double? = null): Result<DiscoverSingleBucketResponse> {
        val request = DiscoverSingleBucketRequest(
            userId = checkoutConfig.getUser().userId,
            origin = origin(),
            radius = radius,
            bucket = bucket,
            paging = paging,
        )
        // A null body becomes a failure here, as in listItems.
        return apiCall { api.discoverSingleBucket(request) }
            .mapCatching { requireNotNull(it) { "Empty bucket response" } }
    }

    /**
     * Same null-body check as listItems; the two hidden-store calls below return the apiCall
     * result as it is.
     */
    suspend fun getManufacturerItems(request: ManufacturerItemsRequest): Result<ManufacturerItemsResponse> =
        apiCall { api.getManufacturerItems(request) }
            .mapCatching { requireNotNull(it) { "Empty manufacturer items response" } }

    suspend fun removeHiddenStore(request: RemoveHiddenStoreRequest): Result<RemoveHiddenStoreResponse> =
        apiCall { api.removeHiddenStore(request) }

    suspend fun unlockHiddenStore(request: UnlockHiddenStoreRequest): Result<UnlockHiddenStoreResponse> =
        apiCall { api.unlockHiddenStore(request) }

    companion object {
        /**
         * Compared with each bucket's fillerType to find the favourites bucket.
         */
        const val FAVORITES_BUCKET = "Favorites"

        /**
         * A search distance of 30, in the units countItems takes its radius in.
         */
        const val SEARCH_RADIUS_KM = 30.0
    }
}
