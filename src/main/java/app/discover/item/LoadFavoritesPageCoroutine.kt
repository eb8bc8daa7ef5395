/*
 * Fetches one page of the Favorites bucket on the IO dispatcher and hands it to the fragment
 * through the view model's observable fields. The refreshes value at call time is kept in refresh.
 * A response that arrives after another refresh is dropped, both before it is handled and again
 * just before delivery. A successful page sets isLastPage, the first-screen image flag, the items
 * event and the screen title, then clears both loading flags. Failure results and thrown
 * exceptions also clear the flags and post an error event chosen by the exception type.
 */
package app.discover.item

import androidx.lifecycle.viewModelScope

import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse

import item.ItemExtraType
import item.ItemWrapper
import errors.ActionItem
import errors.GenericError
import errors.NoInternet
import app.events.Event
import app.rating.ImageLoader
import logging.Logger
import network.ErrorApiException

import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * refresh defaults to the counter at launch, say 3. If refresh() runs meanwhile and makes it 4,
 * takeIf yields null, and neither onSuccess nor onFailure runs.
 */
fun FragmentFavoritesViewModel.loadFavoritesPage(page: Int, refresh: Int = refreshes) = viewModelScope.launch(Dispatchers.IO) {
    try {
        bucketRepository.fetchBucket(
            BucketFillerType("Favorites"),
            SingleBucketPaging(page, pageSize)
        ).takeIf { refresh == refreshes }?.onSuccess { response: DiscoverSingleBucketResponse ->
            val bucket = response.bucket
            Logger.log("bucket:   $bucket")

            val items = bucket.items

            if (items != null) {
                // A short page ends paging: with pageSize 20, a page of 12 items sets isLastPage.
                // A full page also sets it once currentPage is beyond the first-screen threshold.
                isLastPage = items.size < pageSize || currentPage > pageLoadFirstScreenThreshold

                // Only the first page decides whether the first screen needs an image fetch.
                if (currentPage == 0) {
                    firstScreenHasToFetchImage.postValue(items.any(ImageLoader::hasToFetchImage))
                }

                // Checked again where the page is shown, as a refresh may come between.
                launch(Dispatchers.Main) { if (refresh == refreshes) favoriteItems.value = Event(items.map { ItemWrapper(it, ItemExtraType.BASE_ITEM) }) }
            }

            bucket.title?.let {
                screenTitle.postValue(it)
            }

            isLoading = false
            isLoadingState.postValue(false)
        }?.onFailure {
            // Failure results map the same way as thrown exceptions below: ErrorApiException to
            // ActionItem, UnknownHostException to NoInternet, and anything else to GenericError.
            error.postValue(
                Event(
                    when (it) {
                        is ErrorApiException -> ActionItem
                        is UnknownHostException -> NoInternet
                        else -> GenericError
                    }
                )
            )
            isLoading = false
            isLoadingState.postValue(false)
        }
    } catch (e: Throwable) {
        isLoading = false
        isLoadingState.postValue(false)
        error.postValue(
            Event(
                when (e) {
                    is ErrorApiException -> ActionItem
                    is UnknownHostException -> NoInternet
                    else -> GenericError
                }
            )
        )
    }
}
