/*
 * A custom row view for one hidden store. It inflates the row layout into itself, binds the child
 * views, and renders an item's label and logo. It also switches between an open mode and a delete
 * mode. Clicks go to SolbeNiaClickListener, which calls one of the two consumers given at
 * construction. The listener passes the current item, which starts as null, so setItem should run
 * before a click is handled.
 */
package solbenia

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.ValueConsumer
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import databinding.HiddenStoreListItemBinding
import app.rating.ImageLoader
import androidx.viewbinding.ViewBindings.findChildViewById

public class SolbeNiaListItem(
  context: Context,
  val onShowConsumer: ValueConsumer<Any?>,
  val onDeleteConsumer: ValueConsumer<Any?>
) : LinearLayout(context) {
  var binding: HiddenStoreListItemBinding

  private var item: Item? = null

  init {
    // The layout is inflated without attaching and then added as the only child, so the layout's
    // own root becomes the binding root.
    val view: View = LayoutInflater.from(context).inflate(R.layout.hidden_store_list_item, this,
        false)
    addView(view)
    binding = inflateBinding(view)
  }

  /**
   * Records each required child's id before looking it up, so on failure id names the first
   * missing view. For example, if container and ivDelete are found but ivOpen is absent, the
   * message names ivOpen.
   */
  private fun inflateBinding(view: View): HiddenStoreListItemBinding {
    var id: Int = R.id.container
    val container: ConstraintLayout? = findChildViewById(view, R.id.container) as ConstraintLayout?
    if (container != null) {
      id = R.id.ivDelete
      val ivDelete: ImageView? = findChildViewById(view, R.id.ivDelete) as ImageView?
      if (ivDelete != null) {
        id = R.id.ivOpen
        val ivOpen: ImageView? = findChildViewById(view, R.id.ivOpen) as ImageView?
        if (ivOpen != null) {
          id = R.id.ivStoreLogo
          val ivStoreLogo: ImageView? = findChildViewById(view, R.id.ivStoreLogo) as ImageView?
          if (ivStoreLogo != null) {
            id = R.id.tvTitle
            val tvTitle: TextView? = findChildViewById(view, R.id.tvTitle) as TextView?
            if (tvTitle != null) {
              // The layout root must be a LinearLayout, or this cast throws.
              return HiddenStoreListItemBinding(view as LinearLayout, container, ivDelete, ivOpen,
                  ivStoreLogo, tvTitle)
            }
          }
        }
      }
    }
    val missingId: String = view.getResources().getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
  }

  fun getItem(): Item? = item

  public fun setItem(item: Item) {
    this.item = item
    // With a branch name, the label reads "<name> (<item title>)". Without one, it is only the
    // item title.
    val itemLabel: String = if (item.store.storeNameAndBranch != null) {
      item.store.storeNameAndBranch + " (" + ImageLoader.getItemTitle(getContext(), item) + ")"
    } else {
      ImageLoader.getItemTitle(getContext(), item)
    }
    binding.tvTitle.text = itemLabel
    // The delete icon's spoken description embeds the same label, formatted into the string
    // resource.
    binding.ivDelete.contentDescription = String.format(
        getResources().getString(R.string.hidden_store_voice_over_delete_store), itemLabel)
    val logoUrl: String? = item.logoPicture.currentUrl
    val view: ImageView = binding.ivStoreLogo
    ImageLoader.load(logoUrl, view)
  }

  /**
   * True resolves the theme's selectableItemBackground to a resource id for touch feedback. False
   * passes 0, which removes the background.
   */
  fun setSelectableBackground(apply: Boolean) {
    if (apply) {
      val outValue: TypedValue = TypedValue()
      getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
      binding.container.setBackgroundResource(outValue.resourceId)
    } else {
      binding.container.setBackgroundResource(0)
    }
  }

  // Mode 0 opens the store when the row is tapped, mode 1 shows the delete button instead
  fun setMode(mode: Int) {
    // Any other value, such as the 2 the observer can set, matches no branch and leaves the row as
    // it was.
    when (mode) {
      0 -> {
        binding.ivOpen.visibility = View.VISIBLE
        binding.ivDelete.visibility = View.GONE
        setSelectableBackground(true)
        // The inflated root stays non-clickable, so taps are not consumed by it and reach this
        // outer view's listener.
        binding.root.isClickable = false
        setOnClickListener(SolbeNiaClickListener(this, 0))
      }
      1 -> {
        binding.ivDelete.visibility = View.VISIBLE
        binding.ivOpen.visibility = View.GONE
        setSelectableBackground(false)
        // Clearing the row listener leaves the delete icon as the only tap target in this mode.
        setOnClickListener(null)
        binding.root.isClickable = false
        binding.ivDelete.setOnClickListener(SolbeNiaClickListener(this, 1))
      }
    }
  }
}
