package repository

import app.api.ApiService
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest

/** Loads a store with its items. */
class StoreRepository(private val api: ApiService) {
    suspend fun fetchStore(storeId: String, request: StoreRequest): Result<StoreInformation> =
        apiCall { api.updateStore(storeId, request) }
}
