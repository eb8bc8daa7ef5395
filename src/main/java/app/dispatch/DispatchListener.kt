package app.dispatch

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * Kind 14: the allergens button of the item screen shows the item's allergen information; when
 * it has a link, the dialog offers to open it.
 */
class DispatchListener(val kind: Int, val activity: ItemViewActivity, val item: Item, val view: View) : (View) -> Unit {
    override fun invoke(clicked: View) {
        val info = item.information.allergensInfo
        val builder = AlertDialog.Builder(activity)
            .setTitle(info?.title ?: activity.getString(R.string.item_view_allergens_title))
            .setMessage(info?.description ?: activity.getString(R.string.item_view_allergens_description))
            .setNegativeButton(android.R.string.ok, null)
        val url = info?.url
        if (url != null) {
            builder.setPositiveButton(R.string.item_view_allergens_read_more) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        builder.show()
    }
}
