package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/** Flips the favourite state of [item] on the server and reports the new state to its listener. */
class FavoriteToggleTask(val activity: ItemViewActivity, val item: Item) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.getViewModel()
        val onPage = viewModel.item.value?.information?.itemId == item.information.itemId
        // The page's own item keeps its loaded state; a toggle on it flips what the tap before asked for, else
        // what the page shows now.
        val favorite = !((if (onPage) viewModel.requestedFavorite ?: viewModel.itemEvents.value else null) ?: item.favorite)
        if (onPage) viewModel.requestedFavorite = favorite
        // One request at a time, in tap order, each answer applied before the next is sent: the server ends in the
        // last tap's state, whose answer is applied last.
        viewModel.favoriteRequests.withLock {
            viewModel.eventRepository.setFavorite(item.information.itemId, SetFavoriteRequest(favorite)).onSuccess {
                item.onFavoriteChangedListener?.invoke(favorite)
                if (onPage) viewModel.itemEvents.value = favorite
            }
        }
        if (onPage && viewModel.requestedFavorite == favorite) viewModel.requestedFavorite = null
    }
}
