/*
 * Backs the item detail screen. loadItem reads the item id from the saved state, sets the loading
 * flag and starts the loading work in viewModelScope, while the screen observes the read-only
 * LiveData views paired with each mutable holder. Once item holds a value, trackScreenItem builds
 * the screen analytics payload from it plus navigation extras in savedStateHandle, and
 * getAttachmentFileName names a download from the same id. Impressions go to eventRepository and
 * analytics to eventTrackingManager, which trackAvailability reaches as a static helper through a
 * passed-in model.
 */
package com.app.tgtg.activities.itemview

import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.FavoritesRepository
import repository.ItemRepository
import repository.CheckoutConfigHolder
import com.app.tgtg.model.remote.item.response.Item
import app.rating.ImageLoader
import experiments.ExperimentManager
import impressions.ImpressionHelper
import common.PickupTimeFormatter
import device.DeviceInfo
import app.db.orders.MapRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import wm.MapUtils
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager
import impressions.ImpressionEvent
import impressions.ImpressionSource

/**
 * Several dependencies are public vals, so any holder of this instance can reach them, including
 * loadItemBlock, which receives it.
 */
class ItemViewViewModel(
    val itemRepository: FavoritesRepository,
    val userRepository: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    private val locationManager: MapRepository,
    val eventRepository: ItemRepository,
    private val impressionHelper: ImpressionHelper,
    private val favouriteWidgetRepository: DeviceInfo,
    private val charityRepository: ImageLoader,
    val experimentManager: ExperimentManager
) :
    ViewModel() {
    var isLoading = false
    var hasError = false
    var isFavourite = false
    var isReserved = false
    var pendingTimestamp: Long? =
        null
    /**
     * trackScreenItem reads this and sends it as HAS_SUGGESTION, so it must be set before that
     * call for the event to carry it.
     */
    var hasSuggestion = false
    var isLowStock = false

    // MutableLiveData
    val mutableItem = MutableLiveData<Item>()
    /**
     * Each public LiveData is the same object as its mutable holder, typed read-only for
     * observers; values are posted through the mutable field.
     */
    val item: LiveData<Item> = mutableItem

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableAvailability = MutableLiveData<Boolean>()
    val availability: LiveData<Boolean> = mutableAvailability

    val mutableSimilarItems = MutableLiveData<List<Item>>()
    val similarItems: LiveData<List<Item>> = mutableSimilarItems

    /**
     * Private, so only members of this class can post the missing-id signal.
     */
    private val mutableIdMissing = MutableLiveData<Boolean>()
    val idMissing: LiveData<Boolean> = mutableIdMissing

    // True when the shown item has just been favourited; plays the screen's animation.
    val itemEvents = MutableLiveData<Boolean>()
    /** The state the last heart tap asked for while its answer is on its way; null once answered. */
    var requestedFavorite: Boolean? = null
    /** Held by a heart tap's request until its answer is in, so the taps reach the server in their order. */
    val favoriteRequests = Mutex()

    private val mutableStoreInfo = MutableLiveData<StoreInfo>()
    val storeInfo: LiveData<StoreInfo> = mutableStoreInfo



    fun loadItem() {

        // A null or empty item_id posts true to idMissing, but the method does not return, so the
        // loading flag and the launch below still run.
        if (getItemId().isNullOrEmpty()) {
            mutableIdMissing.value = true
        }

        mutableLoading.value = true
        // Because the coroutine belongs to viewModelScope, it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            loadItemBlock(this@ItemViewViewModel)
        }
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) {
        eventTrackingManager.trackEvent(event, params)
    }


    fun trackScreenItem() {
        // Does nothing while item has no value, so it only reports once loading has posted an
        // item.
        item.value?.let { item ->
            val eventParams = hashMapOf<AnalyticsParam, Any?>(
                AnalyticsParam.AVAILABLE_STOCK to item.itemsAvailable,
                AnalyticsParam.PACKAGING_TYPE to item.information.packagingOption.trackingName,
                AnalyticsParam.ITEM_CATEGORY to item.information.itemCategory,
                AnalyticsParam.DISCOVER_BUCKET to (savedStateHandle.get<String>(
                    "fillerType"
                ) ?: "None"),
                AnalyticsParam.HAS_SUGGESTION to hasSuggestion,
                AnalyticsParam.OPENED_FROM to (savedStateHandle.get<String>(
                    "openedFrom") ?: ""),
                AnalyticsParam.OPENED_FROM_DEEPLINK to (savedStateHandle.get<Boolean>(
                    "isFromDeeplink") ?: false),
                AnalyticsParam.DEEPLINK_SOURCE to (savedStateHandle.get<HashMap<String, String>>(
                    "deeplinkParametersMap")?.get("source") ?: "none"),
                AnalyticsParam.DEEPLINK_CAMPAIGN_ID to (savedStateHandle.get<HashMap<String, String>>(
                    "deeplinkParametersMap")?.get("campaign_id") ?: "none"),
                AnalyticsParam.FUTURE_ITEM to (item.pickupInterval.intervalStart?.let {
                    // FUTURE_ITEM is true only when intervalStart is present and isBlank reports
                    // it as not blank; a null start gives false.
                    !PickupTimeFormatter.isBlank(it)
                }
                    ?: false),
                AnalyticsParam.ITEM_ID to item.information.itemId,
                AnalyticsParam.STORE_ID to (item.store.store_id ?: ""),
                AnalyticsParam.ITEM_TYPE to item.itemTypeForTrackingValue(),
                AnalyticsParam.DYNAMIC_ITEM to (item.information.dynamicPriceInfo != null)
            )
            eventTrackingManager.trackEvent(AnalyticsEvent.SCREEN_ITEM, eventParams)
        }
    }





    private fun getItemId(): String? {
        // Same key that loadItem checks and getAttachmentFileName uses; null when the screen was
        // opened without it.
        return savedStateHandle["item_id"]
    }

    fun getAttachmentFileName(): String {
        // Example: item_id "42" and an attachment URL ending in menu.pdf give "42.pdf". If any
        // link of the chain up to attachmentUrl is null, the name is "DocumentAttachment". A null
        // id is written into the template as the text null.
        return item.value?.information?.additionalItemProperties?.attachmentUrl?.let { fileUrl: String ->
            "${getItemId()}.${MimeTypeMap.getFileExtensionFromUrl(fileUrl)}"
        } ?: "DocumentAttachment"
    }

    fun trackItemImpression(item: Item, favoriteWidgetId: String?) {
        // The source is always DETAIL; favoriteWidgetId may be null and is passed on unchanged as
        // the widget id.
        val impressionEvent: ImpressionEvent = impressionHelper.createImpressionEvent(
            item,
            ImpressionSource.DETAIL,
            widgetId = favoriteWidgetId
        )
        eventRepository.addEvent(impressionEvent)
    }

    companion object {

        @JvmStatic
        fun trackAvailability(model: ItemViewViewModel, item: Item, availability: Boolean) {
            // Only the available case carries the item type; the unavailable event is sent without
            // parameters.
            if (availability) {
                model.eventTrackingManager.trackEvent(
                    AnalyticsEvent.CORE_AVAILABLE_PRODUCT_PRESENTED, MapUtils.mapOf(
                        Pair(
                            AnalyticsParam.ITEM_TYPE,
                            item.itemTypeForTrackingValue()
                        )
                    )
                )
            } else {
                model.eventTrackingManager.trackSimpleEvent(AnalyticsEvent.CORE_UNAVAILABLE_PRODUCT_PRESENTED)
            }
        }
    }

}
