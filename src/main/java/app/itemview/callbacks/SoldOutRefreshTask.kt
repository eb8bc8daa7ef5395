package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.itemview.loadItemBlock
import kotlinx.coroutines.CoroutineScope

/** Reloads the item after it sold out on screen, so its state and stock come from the server. */
class SoldOutRefreshTask(val viewModel: ItemViewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadItemBlock(viewModel)
    }
}
