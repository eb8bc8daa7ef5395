package app.itemview.callbacks

import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import colors.ContextColors
import drawables.DrawableLoader

/**
 * Kind 1 ends the sold-out transition: once the status chip has faded out it shows the sold-out
 * wording and fades back in.
 */
class ItemViewActionCallback(val activity: ItemViewActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        val status = activity.binding.status
        status.text = activity.getString(R.string.store_item_label_window_closed)
        status.setTextColor(ContextColors.getColor(activity, R.color.status_white))
        status.background = DrawableLoader.getDrawable(activity, R.drawable.item_view_status_sold_out)
        status.visibility = android.view.View.VISIBLE
        status.animate().alpha(1f).setDuration(500L).start()
    }
}
