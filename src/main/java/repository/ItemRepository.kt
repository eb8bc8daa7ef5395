package repository

import android.content.Context
import app.api.ApiService
import com.app.tgtg.gateway.local.CachedItem
import com.app.tgtg.gateway.local.ItemDao
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEvent
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.Item
import coroutines.ScopeHandle
import favorites.FavoritesStore
import impressions.ImpressionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import store.AuthDataStore
import java.io.IOException

/**
 * Single items (load, favourite) and the impression events the user produced. Events are sent in
 * batches of [BATCH_SIZE] on the application scope.
 */
class ItemRepository(
    private val context: Context,
    private val scope: ScopeHandle,
    private val api: ApiService,
    private val itemDao: ItemDao,
    private val authStore: AuthDataStore,
    private val favorites: FavoritesStore,
) {
    private val pendingEvents = mutableListOf<ImpressionEvent>()
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Falls back to the cached copy when the server cannot be reached.
     */
    suspend fun getItem(itemId: String, request: ItemRequest): Result<Item> {
        val result = apiCall { api.getItem(itemId, request) }.mapCatching { requireNotNull(it) { "Item $itemId not found" } }
        return withContext(Dispatchers.IO) {
            // A cache that cannot be written or read does not change the outcome of the call.
            result.onSuccess { item ->
                runCatching {
                    itemDao.insert(CachedItem(itemId, json.encodeToString(Item.serializer(), item), System.currentTimeMillis()))
                }
            }
            val cached = if (result.exceptionOrNull() is IOException) runCatching { itemDao.getItem(itemId) }.getOrNull() else null
            cached?.let { runCatching { json.decodeFromString(Item.serializer(), it.json) }.getOrNull() }
                ?.let { Result.success(it) } ?: result
        }
    }

    suspend fun getRecommendations(request: RecommendationsListRequest): Result<List<Item>> =
        apiCall { api.getRecommendations(request) }.map { it?.items.orEmpty() }

    /**
     * Saves the favourite on the server; once saved, the screens that listen to the shared favourites hear of it, and
     * unless the caller shows the change itself ([announce] false), those that reload on the user's changes too.
     */
    suspend fun setFavorite(itemId: String?, request: SetFavoriteRequest, announce: Boolean = true): Result<ResponseBody> =
        apiCall { api.setFavoriteItem(itemId, request) }.onSuccess {
            if (itemId == null) return@onSuccess
            if (announce) favorites.changeFavorite(itemId, request.isFavorite) else favorites.setFavorite(itemId, request.isFavorite)
        }

    fun track(event: ImpressionEvent) = addEvent(event)

    fun trackImpression(event: ImpressionEvent) = addEvent(event)

    fun addEvent(event: ImpressionEvent) {
        val full = synchronized(pendingEvents) {
            pendingEvents.add(event)
            pendingEvents.size >= BATCH_SIZE
        }
        if (full) scope.launch { sendEvents() }
    }

    /** Sends the queued events; on failure they stay queued for the next try. */
    suspend fun sendEvents(): Result<ResponseBody> {
        val batch = synchronized(pendingEvents) { pendingEvents.toList().also { pendingEvents.clear() } }
        if (batch.isEmpty()) return Result.failure(IllegalStateException("No events to send"))
        return apiCall { api.sendTrackingEvents(TrackingEventsRequest(batch.map { it.toTrackingEvent() })) }
            .onFailure { synchronized(pendingEvents) { pendingEvents.addAll(0, batch) } }
    }

    private fun ImpressionEvent.toTrackingEvent() = TrackingEvent(
        name = "item_impression",
        timestamp = java.time.Instant.ofEpochMilli(timestamp).toString(),
        properties = listOfNotNull(
            itemId?.let { "item_id" to it },
            storeId?.let { "store_id" to it },
            "source" to source.trackingName,
            widgetId?.let { "widget_id" to it },
        ).toMap(),
    )

    private companion object {
        const val BATCH_SIZE = 10
    }
}
