package itemcallbacks

import com.app.tgtg.activities.itemview.ItemViewActivity

/** Kind 1: as the header collapses, the store name in the top bar fades in with the progress. */
class TransitionCallback(val activity: ItemViewActivity, val kind: Int) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        activity.binding.tvStoreNameTop.alpha = progress
    }
}
