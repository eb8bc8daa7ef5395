/*
 * Shows a store's items in a RecyclerView list, with items that ImageLoader.isAvailable rejects
 * moved after the available ones. setItemList rebuilds the backing list and records where the
 * sold-out part begins, but sends no change events, so callers must notify the adapter afterwards.
 * onCreateViewHolder builds an ItemStoreViewBinding by hand and hands it to a StoreItemViewHolder,
 * and onBindViewHolder fills that binding from the item at its position, using the recorded index
 * to place the section headers. The holder keeps a reference to this adapter so it can read
 * activity and storeId when its row is clicked.
 */
package zenmelix

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import colors.ContextColors
import extensions.ViewExtensions
import common.PickupTimeFormatter
import pricing.PriceFormatter
import app.binding.ItemStoreViewBinding
import androidx.viewbinding.ViewBindings.findChildViewById
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState

class StoreItemAdapter(
    activity: FragmentActivity,
    val storeId: String?
) : RecyclerView.Adapter<StoreItemViewHolder>() {
    /**
     * Read by StoreItemViewHolder to open an item and by onBindViewHolder for the sold-out text.
     */
    val activity: Activity = activity
    /**
     * Created on first access; every read goes through getItems, so binding, item count and
     * setItemList all share this one list.
     */
    private val items = lazy { ArrayList<Item>() }
    fun getItems() = items.value
    /**
     * Position of the first sold-out row, or -1 when there is none, so that no position matches it
     * in onBindViewHolder.
     */
    private var soldOutStartIndex = -1

    // Available items come first; sold-out items follow under their own header
    fun setItemList(listItems: ArrayList<Item>) {
        getItems().clear()
        // Reset before filtering so an index from an earlier list can't put the sold-out header on
        // the wrong row; null or empty input leaves the list empty and the index at -1.
        soldOutStartIndex = -1
        if (ViewExtensions.isNotNullOrEmpty(listItems)) {
            val soldOutItems = ArrayList<Item>()
            // Example: input [A, S, B] with S not available gives items [A, B, S] and
            // soldOutStartIndex 2; if every item is sold out the index is 0.
            for (i in 0 until listItems.size) {
                if (!ImageLoader.isAvailable(listItems[i])) {
                    // Collected in input order; the minus below then drops every element equal to
                    // one of these and keeps the others, duplicates included, in their order.
                    soldOutItems.add(listItems[i])
                }
            }
            // The list passed in is left as it is; the store information keeps all its items.
            getItems().addAll(listItems - soldOutItems.toSet())
            if (ViewExtensions.isNotNullOrEmpty(soldOutItems)) {
                // The count of available items is the index of the first sold-out row.
                soldOutStartIndex = getItems().size
                getItems().addAll(soldOutItems)
            }
        }
    }

    /**
     * Inflates without attaching to parent, since RecyclerView attaches the row itself, then looks
     * up each child view by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.store_preview_item_list, parent, false)
        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val arrow = findChildViewById<ImageView>(view, R.id.arrow) ?: missingView(R.id.arrow)
        val border = findChildViewById<View>(view, R.id.border) ?: missingView(R.id.border)
        val header = findChildViewById<TextView>(view, R.id.header) ?: missingView(R.id.header)
        val itemInfo = findChildViewById<TextView>(view, R.id.itemInfo) ?: missingView(R.id.itemInfo)
        val itemName = findChildViewById<TextView>(view, R.id.itemName) ?: missingView(R.id.itemName)
        val itemPrice = findChildViewById<TextView>(view, R.id.itemPrice) ?: missingView(R.id.itemPrice)
        val llItemInfo = findChildViewById<LinearLayout>(view, R.id.llItemInfo)
            ?: missingView(R.id.llItemInfo)
        val logo = findChildViewById<ImageView>(view, R.id.logo) ?: missingView(R.id.logo)
        // This cast throws ClassCastException if the layout's root is not a ConstraintLayout; the
        // same view is passed for both root arguments of the binding.
        val root = view as ConstraintLayout
        val rlStoreLogo = findChildViewById<RelativeLayout>(view, R.id.rlStoreLogo)
            ?: missingView(R.id.rlStoreLogo)
        val stockIcon = findChildViewById<TextView>(view, R.id.stockIcon) ?: missingView(R.id.stockIcon)
        val binding = ItemStoreViewBinding(
            root, arrow, border, header, itemInfo, itemName,
            itemPrice, llItemInfo, logo, root, rlStoreLogo, stockIcon
        )
        // The holder gets this adapter so its click handler can read activity and storeId.
        return StoreItemViewHolder(
            this,
            binding
        )
    }

    override fun onBindViewHolder(holder: StoreItemViewHolder, position: Int) {
        val item = getItems()[position]
        // Stored so the holder's click handler opens the item this row currently shows.
        holder.item = item
        val binding = holder.binding
        // Rows are recycled, so the old picture is cleared first, and a missing cover URL gets a
        // transparent image rather than keeping another row's logo.
        ImageLoader.clearImage(binding.logo)
        if (ImageLoader.isNullOrEmpty(item.information.coverPicture.currentUrl)) {
            binding.logo.setImageResource(android.R.color.transparent)
        } else {
            ImageLoader.load(
                item.information.coverPicture.currentUrl,
                binding.logo
            )
        }
        // Header and border are reset on every bind because a recycled row may carry another
        // position's header or hidden border; they are changed again below only where needed.
        binding.header.visibility = View.GONE
        binding.border.visibility = View.VISIBLE
        binding.itemName.text =
            ImageLoader.getItemTitle(holder.itemView.context, item)
        binding.itemName.visibility = View.VISIBLE
        val pickup = PickupTimeFormatter.formatPickupTime(
            holder.itemView.context,
            item.pickupInterval, item.itemState, false
        )
        // Sold-out and sales-ended items show the sold-out text instead of the pickup time; the
        // pickup text is formatted either way.
        binding.itemInfo.text = when (item.itemState) {
            ItemState.SOLD_OUT,
            ItemState.SALES_ENDED
            -> ImageLoader.getSoldOutText(activity, item, true)

            else -> pickup
        }
        binding.itemPrice.text =
            PriceFormatter.formatPrice(item.information.displayPrice, 1)
        // Text colours are set in both branches for the same recycling reason.
        if (ImageLoader.isAvailable(item)) {
            binding.itemName.setTextColor(ContextColors.getColor(holder.itemView.context, R.color.neutral_80))
            binding.itemPrice.setTextColor(ContextColors.getColor(holder.itemView.context, R.color.primary_30))
            // The available-items header goes on the first row only when that row is available;
            // when every item is sold out, position 0 equals soldOutStartIndex and gets the
            // sold-out header instead.
            if (position == 0) {
                binding.header.visibility = View.VISIBLE
                binding.header.text =
                    binding.header.context.getString(R.string.store_view_more_from_this_store_title)
            }
        } else {
            binding.itemName.setTextColor(ContextColors.getColor(holder.itemView.context, R.color.neutral_70))
            binding.itemPrice.setTextColor(ContextColors.getColor(holder.itemView.context, R.color.neutral_70))
        }
        // The last row hides its bottom border.
        if (position == getItems().size - 1) binding.border.visibility = View.GONE
        // With the index at -1 no row gets this header.
        if (position == soldOutStartIndex) {
            binding.header.visibility = View.VISIBLE
            binding.header.text =
                binding.header.context.getString(R.string.store_view_more_sold_out_from_this_store_title)
        }
        // The holder itself handles clicks on the whole row.
        binding.root.setOnClickListener(holder)
        // The stock label is hidden when the pickup interval has both ends and does not start
        // today, for example a pickup tomorrow; a missing start or end skips this check.
        if ((item.pickupInterval.intervalStart != null &&
                    item.pickupInterval.intervalEnd != null) &&
            !PickupTimeFormatter.isToday(item.pickupInterval.intervalStart)
        ) {
            binding.stockIcon.visibility = View.GONE
            return
        }
        // It is also hidden for available items with 5 or more left: 7 available hides it, while 3
        // available or any other state shows it.
        if (item.itemsAvailable >= 5 && item.itemState == ItemState.AVAILABLE) {
            binding.stockIcon.visibility = View.GONE
            return
        }
        // Visibility, text and background are all set here because a recycled row may have had the
        // label hidden.
        binding.stockIcon.visibility = View.VISIBLE
        binding.stockIcon.text = ImageLoader.getStockText(holder.itemView.context, item)
        binding.stockIcon.background = ImageLoader.getStockBackground(holder.itemView.context, item)
    }

    /**
     * Counts available and sold-out rows; this is zero before the first setItemList.
     */
    override fun getItemCount() = getItems().size
}
