package transitions

import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Kind 9: when the item screen's header transition settles, the top store name is shown only in
 * the collapsed (end) state.
 */
class TransitionCompletedCallback(val kind: Int, val target: Any) : (Int) -> Unit {
    override fun invoke(stateId: Int) {
        val activity = target as ItemViewActivity
        val motionLayout = activity.binding.motionLayout
        activity.binding.tvStoreNameTop.alpha = if (stateId == motionLayout.endState) 1f else 0f
    }
}
