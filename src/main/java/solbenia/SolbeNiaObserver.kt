/*
 * Observes one of two kinds of screen data, chosen by mode. Mode 0 receives the hidden-store list
 * and switches between the empty view and the list. Any other mode receives the loading state and
 * updates the toolbar button and the row mode. The list branch writes loadingState, and only the
 * state branch calls notifyDataSetChanged.
 */
package solbenia

import android.view.View
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.Item
import databinding.ActivityHiddenStoresBinding

class SolbeNiaObserver(
  private val binding: ActivityHiddenStoresBinding,
  private val activity: HiddenStoresActivity,
  private val mode: Int
) : Observer<Any?> {

  override fun onChanged(t: Any?) {
    when (mode) {
      0 -> {
        val items: List<Item> = t as List<Item>
        // An empty list shows the empty animation and sets loading state 2, the value for which
        // the state branch hides the action button and the list.
        if (items.isEmpty()) {
          binding.emptyAnimation.visibility = View.VISIBLE
          binding.emptyText.visibility = View.VISIBLE
          binding.recyclerView.visibility = View.GONE
          binding.emptyAnimation.playAnimation()
          activity.viewModel.loadingState.setValue(2)
        } else {
          // Items are replaced wholesale, but this branch does not notify the adapter itself.
          activity.adapter.items.clear()
          activity.adapter.items.addAll(items)
          binding.emptyAnimation.visibility = View.GONE
          binding.emptyText.visibility = View.GONE
          binding.recyclerView.alpha = 1.0f
          binding.recyclerView.visibility = View.VISIBLE
          activity.viewModel.loadingState.setValue(0)
        }
      }
      else -> {
        val state: Int = (t as Number).toInt()
        // The loading view is hidden for every state, including values outside 0 to 2.
        binding.loadingView.visibility = View.GONE
        when (state) {
          0 -> {
            binding.toolbar.actionButton.setImageResource(R.drawable.ic_pen_light_icon)
            binding.toolbar.actionButton.contentDescription =
              activity.getString(R.string.hidden_store_voice_over_edit)
            binding.toolbar.actionButton.visibility = View.VISIBLE
          }
          1 -> {
            binding.toolbar.actionButton.setImageResource(R.drawable.ic_done)
            binding.toolbar.actionButton.contentDescription =
              activity.getString(R.string.hidden_store_voice_over_save)
            binding.toolbar.actionButton.visibility = View.VISIBLE
          }
          2 -> {
            binding.toolbar.actionButton.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
          }
        }
        // Rebinding all rows pushes the new mode through setMode. For example, state 1 gives every
        // row a visible delete button.
        activity.adapter.mode = state
        activity.adapter.notifyDataSetChanged()
      }
    }
  }
}
