package listeners

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.ItemViewViewModel

/**
 * Kind 14 observes the item's availability: it is tracked once the item is known, and an
 * unavailable item gets its action button disabled.
 */
class ActionClickListener(val activity: ItemViewActivity, val kind: Int, val viewModel: ItemViewViewModel) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val item = viewModel.item.value ?: return
        ItemViewViewModel.trackAvailability(viewModel, item, value)
        if (!value) {
            activity.updateActionButton()
        }
    }
}
