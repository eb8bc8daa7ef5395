package app.discover.item

import androidx.lifecycle.viewModelScope

import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item

import app.db.orders.AppSettings2

import kotlinx.coroutines.launch

/**
 * Sends the item's current favorite flag. Only a successful call marks favorites changed and fires
 * openFavoritesValue.
 */
fun FragmentFavoritesViewModel.setFavoriteItem(item: Item) = viewModelScope.launch {
    val bodyParams = SetFavoriteRequest(item.favorite)

    // The tab removed the row itself: it does not reload for its own change.
    repository.setFavorite(item.information.itemId, bodyParams, announce = false).onSuccess {
        AppSettings2.setFavoritesChanged(true)
        openFavoritesValue.call()
    }
}
