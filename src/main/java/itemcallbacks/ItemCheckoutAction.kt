package itemcallbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope

/** Opens the checkout sheet for [item], naming the screen it was opened from as the source. */
class ItemCheckoutAction(val activity: ItemViewActivity, val item: Item) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = activity.getViewModel().savedStateHandle.get<String>("openedFrom")
        activity.showPaymentSheet(item, source, false)
    }
}
