/*
 * Handles a value from the hidden-stores screen according to a fixed mode. Mode 0 asks for
 * confirmation before removing an item, mode 1 opens an item's detail screen, and any other mode
 * performs a back press. The value's expected type depends on the mode, so a value of the wrong
 * type fails the cast.
 */
package solbenia

import android.os.Bundle
import android.view.View
import callback.ValueConsumer
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.Item
import app.checkout2.ConfirmPopupBuilder
import app.navigation.StartActivityAction
import app.dispatch.TaggedLambda

class SolbeNiaActionConsumer(
  private val activity: HiddenStoresActivity,
  private val mode: Int
) : ValueConsumer<Any?> {

  override fun accept(t: Any?) {
    when (mode) {
      0 -> {
        val item: Item = t as Item
        // Ask for confirmation before removing the store from the hidden list
        val popup = ConfirmPopupBuilder(activity)
        popup.setDescriptionRes(R.string.hidden_stores_remove_popup)
        popup.setPositiveTextRes(R.string.hidden_stores_remove_popup_yes)
        popup.setPositiveBackgroundRes(R.drawable.button_primary_warning_bg_states)
        // Removal runs only when the positive button is tapped, through a TaggedLambda that
        // carries the activity and the item; no negative listener is set.
        popup.setPositiveClickListener { TaggedLambda(activity, 23, item).invoke() }
        popup.setNegativeTextRes(R.string.hidden_stores_remove_popup_no)
        popup.show()
      }
      1 -> {
        val item: Item = t as Item
        // The item is passed both whole and by id, under the "item" and "item_id" keys.
        val bundle = Bundle()
        bundle.putParcelable("item", item)
        bundle.putString("item_id", item.information.itemId)
        // Navigation is requested through the view model's event instead of starting the activity
        // here.
        activity.viewModel.startActivityEvent.setValue(
          StartActivityAction(ItemViewActivity::class.java, bundle))
      }
      else -> {
        val view: View = t as View
        // The back press goes through the dispatcher, so any callbacks registered with it run
        // first.
        activity.onBackPressedDispatcher.onBackPressed()
      }
    }
  }
}
