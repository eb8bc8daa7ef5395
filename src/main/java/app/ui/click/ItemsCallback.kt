package app.ui.click

import android.view.View
import com.app.tgtg.model.remote.item.response.Item
import navigation.WebPageDialog

/** Kind 1: a tap on a nearby item opens that item's screen. */
class ItemsCallback(val view: View, val kind: Int) : (Item) -> Unit {
    override fun invoke(item: Item) {
        WebPageDialog.openItem(view.context, item.information.itemId, null, "nearby")
    }
}
