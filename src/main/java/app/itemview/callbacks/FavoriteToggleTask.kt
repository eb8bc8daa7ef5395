package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope

/** Flips the favourite state of [item] on the server and reports the new state to its listener. */
class FavoriteToggleTask(val activity: ItemViewActivity, val item: Item) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The page's own item keeps its loaded state; a toggle on it flips what the page shows now.
        val shown = activity.getViewModel().itemEvents.value.takeIf { activity.getViewModel().item.value?.information?.itemId == item.information.itemId }
        val favorite = !(shown ?: item.favorite)
        activity.getViewModel().eventRepository
            .setFavorite(item.information.itemId, SetFavoriteRequest(favorite))
            .onSuccess {
                item.onFavoriteChangedListener?.invoke(favorite)
                val viewModel = activity.getViewModel()
                if (viewModel.item.value?.information?.itemId == item.information.itemId) {
                    viewModel.itemEvents.value = favorite
                }
            }
    }
}
