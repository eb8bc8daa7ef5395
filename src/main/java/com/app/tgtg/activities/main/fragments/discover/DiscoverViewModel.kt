/*
 * Drives the Discover screen: it loads bucket lists from the repository, turns failures into
 * screen states, and offers read-only LiveData for loading, buckets, state and navigation while
 * the mutable sources stay private. loadDiscoverItems first checks the selected location name in
 * AppSettings2 and may settle on an empty or error state with no network call; otherwise it
 * fetches buckets and routes exceptions to handleError, whose states carry lambdas that reload
 * page 0 through loadBucketsPage. The referral and coupon checks read the current user from
 * userRepository together with its parsed acceptance state. Item and bucket openings are published
 * as LiveEvent values, while favourites and impressions go to the item repository.
 */
package com.app.tgtg.activities.main.fragments.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketState
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import events.LiveEvent
import impressions.ImpressionEvent
import impressions.ImpressionSource
import trackers.CrashTracker
import app.db.orders.AccountState
import app.db.orders.AppSettings2
import app.db.orders.FilterState
import device.DeviceInfo
import discover.LoyaltyBannerType
import experiments.ExperimentManager
import app.rating.ImageLoader
import kotlinx.coroutines.launch
import listeners.FavoritesForSaleListener
import network.ApiException
import repository.CheckoutConfigHolder
import repository.FavoritesRepository
import repository.ItemRepository
import repository.OrderRepository
import retrofit2.HttpException
import state.ActionItemFour
import state.ActionItemSeven
import state.ShowEmptyState
import state.ShowErrorState
import state.ShowNoConnectionState
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager
import util.StringFormatter
import java.net.UnknownHostException

class DiscoverViewModel(
    private val itemRepository: FavoritesRepository,
    val userRepository: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val eventRepository: ItemRepository,
    private val filtersRepository: FilterState,
    val experimentManager: ExperimentManager,
    private val voucherRepository: OrderRepository,
    private val favouriteWidgetRepository: DeviceInfo
) : ViewModel() {

    var referralBucket: DiscoverBucket? = null
    var bucketState: BucketState? = null
    var isReferralVisible = false

    val userDataManager = AccountState

    /**
     * Each private MutableLiveData below is exposed only as LiveData, so observers cannot write
     * back; values are typed Any, so observers must know what each one carries.
     */
    private val _loading = MutableLiveData<Any>()
    val loading: LiveData<Any> = _loading

    private val _error = MutableLiveData<Any>()
    val error: LiveData<Any> = _error

    private val _empty = MutableLiveData<Any>()
    val empty: LiveData<Any> = _empty

    private val _state = MutableLiveData<Any>()
    val state: LiveData<Any> = _state

    private val _buckets = MutableLiveData<Any>()

    val buckets: LiveData<Any> = _buckets

    private val _refresh = MutableLiveData<Any>()

    val refresh: LiveData<Any> = _refresh

    private val _scroll = MutableLiveData<Any>()

    val scroll: LiveData<Any> = _scroll

    private val _coupon = MutableLiveData<Any>()

    val coupon: LiveData<Any> = _coupon

    private val _referral = MutableLiveData<Any>()

    val referral: LiveData<Any> = _referral

    /**
     * Returns the same object as referral under a second name.
     */
    val userReferral: LiveData<Any>
        get() = referral

    var fromWidget = false

    val eventTracker: EventTrackingManager
        get() = eventTrackingManager

    /**
     * Item and bucket openings go through LiveEvent and are exposed as LiveData for the fragment
     * to observe.
     */
    private val _openItem = LiveEvent<Item>()

    val openItem: LiveData<Item> = _openItem

    private val _openBucket = LiveEvent<DiscoverBucket>()

    val openBucket: LiveData<DiscoverBucket> = _openBucket

    fun onItemClicked(item: Item) {
        _openItem.value = item
    }

    /**
     * isFavorite is sent as the requested new state exactly as given, so the caller decides the
     * direction of the toggle.
     */
    fun onFavoriteClicked(item: Item, isFavorite: Boolean) {
        viewModelScope.launch {
            eventRepository.setFavorite(item.information.itemId, SetFavoriteRequest(isFavorite))
        }
    }

    fun onItemShown(item: Item, position: Int) {
        // The impression is stamped with the current time and attributed to the recommendations
        // source.
        eventRepository.addEvent(
            ImpressionEvent(item.information.itemId, item.store.store_id, ImpressionSource.RECOMMENDATIONS, null, System.currentTimeMillis())
        )
    }

    fun onSeeAllClicked(bucket: DiscoverBucket) {
        _openBucket.value = bucket
    }

    /** A banner bucket opens its full list, as its "see all" does. */
    fun onBannerClicked(banner: DiscoverBucket) {
        _openBucket.value = banner
    }

    fun isReferralEligible(): Boolean {
        // Eligible only when the user has a referral and its parsed acceptance state is 1 or 2;
        // each getReferralAcceptanceState call asks userRepository.getUser() again.
        return userRepository.getUser()
            .mobileUserReferral != null && (getReferralAcceptanceState() == 1 || getReferralAcceptanceState() == 2)
    }

    /** The user took up the referral welcome: the server moves them on to the voucher rounds (state 4). */
    fun acceptReferral() {
        viewModelScope.launch { userRepository.updateReferralAcceptanceState("4") }
    }

    // 0 when there is no referral acceptance state
    fun getReferralAcceptanceState(): Int {
        return userRepository.getUser()
            .mobileUserReferral?.userReferralAcceptanceState?.let {
            StringFormatter.parseAcceptanceState(it)
        } ?: 0
    }

    fun loadDiscoverItems(load: Boolean, likeManager: FavoritesForSaleListener) {
        // Example: with "Your location" selected and no location available, the first branch stops
        // loading and shows ShowEmptyState; with "No selected location" it shows ShowErrorState;
        // any other name, or an available location, goes on to the network fetch.
        val selectedLocation = AppSettings2.selectedLocationName()
        val isLocationEnabled =
            selectedLocation == "Your location" && !userRepository.locationProvider.getLocation().isAvailable()
        val noLocationSelected = selectedLocation == "No selected location"
        if (isLocationEnabled || noLocationSelected) {
            _loading.value = false
            // Reads the selected name again: any value other than "No selected location" here
            // means the branch was entered because the device location was unavailable.
            val hasLocationPermission = AppSettings2.selectedLocationName() != "No selected location"
            if (hasLocationPermission) {
                _state.value =
                    ShowEmptyState
            } else {
                _state.value =
                    ShowErrorState
            }
        } else {
            _loading.value = true
            // viewModelScope runs on the main dispatcher, so setting .value directly inside the
            // coroutine is allowed; loading is cleared after both a success and a handled failure.
            viewModelScope.launch {
                try {
                    _buckets.value = itemRepository.getDiscoverBuckets(load, likeManager)
                } catch (e: Exception) {
                    handleError(e)
                }
                _loading.value = false
            }
        }
    }

    fun hasOneUnusedCoupon(): Boolean {
        val mobileUserReferral = userRepository.getUser().mobileUserReferral
        // True only in acceptance state 4 with exactly one unused coupon out of exactly two; e.g.
        // two coupons with one unused gives true, while three coupons gives false here and is
        // matched by hasThreeCoupons instead.
        return mobileUserReferral != null && getReferralAcceptanceState() == 4 && mobileUserReferral.userReferralUnusedCoupons == 1
                && mobileUserReferral.userReferralCoupons.size == 2
    }


    fun hasThreeCoupons(): Boolean {
        val mobileUserReferral = userRepository.getUser().mobileUserReferral
        return mobileUserReferral != null
                && getReferralAcceptanceState() == 4
                && mobileUserReferral.userReferralUnusedCoupons == 1
                && mobileUserReferral.userReferralCoupons.size == 3
    }

    /** Once the user hid the stamp card banner it is not prompted again while this screen lives. */
    var isLoyaltyBannerSuppressed = false

    fun hideLoyaltyBanner(type: LoyaltyBannerType) {
        // Only the stamp card type sets the suppression flag; every type is still tracked, with
        // its value as the TYPE parameter.
        if (type == LoyaltyBannerType.STAMP_CARD) isLoyaltyBannerSuppressed = true
        eventTrackingManager.trackEvent(
            AnalyticsEvent.ACTION_HIDE_LOYALTY,
            linkedMapOf(
                Pair(AnalyticsParam.TYPE, type.value)
            )
        )
    }

    fun loadBucketsPage(page: Int) {
        // Unlike loadDiscoverItems, this neither toggles loading nor checks the location, and it
        // replaces the buckets with the result for the given page.
        viewModelScope.launch {
            try {
                _buckets.value = itemRepository.getBucketsPage(page)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun handleError(throwable: Throwable) {
        // API errors flagged empty give the empty state; other API errors, HTTP errors and unknown
        // failures give a state built with a lambda that calls loadBucketsPage(0); an unknown host
        // gives the no-connection state with no such lambda. Only HTTP errors and unknown failures
        // are reported, to CrashTracker and ImageLoader.logError respectively.
        when (throwable) {
            is ApiException -> {
                if (throwable.isEmpty) {
                    _state.value = ShowEmptyState
                } else {
                    _state.value = ActionItemFour { loadBucketsPage(0) }
                }
            }
            is HttpException -> {
                _state.value = ActionItemSeven { loadBucketsPage(0) }
                CrashTracker.getInstance()
                    .recordException(Exception("DiscoverPresenter. HttpException: $throwable"))
            }
            is UnknownHostException -> {
                _state.value = ShowNoConnectionState
            }
            else -> {
                _state.value = ActionItemSeven { loadBucketsPage(0) }
                ImageLoader.logError(
                    null,
                    Exception("DiscoverPresenter. Unknown Exception: $throwable")
                )
            }
        }
    }
}
