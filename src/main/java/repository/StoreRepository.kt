package repository

import app.api.ApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest

/** Loads a store with its items. */
class StoreRepository(private val api: ApiService) {
    suspend fun fetchStore(storeId: String, request: StoreRequest): Result<StoreInformation> =
        apiCall { api.updateStore(storeId, request) }

    /** The store's preview for the map sheet: the store with its items, its distance seen from [origin]. */
    suspend fun fetchZenmeLix(userId: String, storeId: String, origin: LatLngInfo): Result<StoreInformation> =
        fetchStore(storeId, StoreRequest(storeId, userId = userId, origin = origin))
}
