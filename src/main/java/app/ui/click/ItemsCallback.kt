package app.ui.click

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

/** Kind 1: a tap on a nearby item opens that item's screen. */
class ItemsCallback(val view: View, val kind: Int) : (Item) -> Unit {
    override fun invoke(item: Item) {
        val intent = Intent(view.context, ItemViewActivity::class.java)
            .putExtra("item_id", item.information.itemId)
            .putExtra("openedFrom", "nearby")
        view.context.startActivity(intent)
    }
}
