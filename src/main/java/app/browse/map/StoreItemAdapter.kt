/*
 * Shows one map-list row per group of items. Each group holds one or more Item objects, and its
 * first entry supplies the store logo and name. onCreateViewHolder inflates the row layout, checks
 * that each required child view exists and wraps them in a binding handed to a FavoritesLoadBlock
 * holder. onBindViewHolder then fills that binding from items.value. A group of several items
 * shows a shared various-options label, while a single item shows its pickup time, a tinted info
 * line and, in some cases, a stock badge.
 */
package app.browse.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import app.rating.ImageLoader
import app.map.item.SubItemActionListener
import app.binding.MultipleStoreItemListMapBinding
import common.PickupTimeFormatter
import androidx.viewbinding.ViewBindings.findChildViewById

class StoreItemAdapter(val listener: SubItemActionListener) :
    RecyclerView.Adapter<FavoritesLoadBlock>() {
    /**
     * Created on the first read of value, so getItemCount and onBindViewHolder share the same
     * ArrayList. Every position must hold a non-empty list, because binding reads index 0.
     */
    val items: Lazy<ArrayList<List<Item>>> = lazy { ArrayList<List<Item>>() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesLoadBlock {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.multiple_store_item_list_map, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.arrow
        // Each lookup runs only after the previous one found its view, and missingId moves forward
        // just before it. So if, say, logo is absent, the exception names logo and not a later id.
        val arrow = findChildViewById(view, R.id.arrow) as ImageView?
        if (arrow != null) {
            missingId = R.id.itemInfo
            val itemInfo = findChildViewById(view, R.id.itemInfo) as TextView?
            if (itemInfo != null) {
                missingId = R.id.itemName
                val itemName = findChildViewById(view, R.id.itemName) as TextView?
                if (itemName != null) {
                    missingId = R.id.logo
                    val logo = findChildViewById(view, R.id.logo) as ImageView?
                    if (logo != null) {
                        // The layout root is cast to RelativeLayout, which throws
                        // ClassCastException if the inflated root is another type. It fills both
                        // root slots of the binding.
                        val root = view as RelativeLayout
                        missingId = R.id.stockIcon
                        val stockIcon = findChildViewById(view, R.id.stockIcon) as TextView?
                        if (stockIcon != null) {
                            missingId = R.id.storeName
                            val storeName = findChildViewById(view, R.id.storeName) as TextView?
                            if (storeName != null) {
                                val binding = MultipleStoreItemListMapBinding(
                                    root,
                                    arrow,
                                    itemInfo,
                                    itemName,
                                    logo,
                                    root,
                                    stockIcon,
                                    storeName
                                )
                                // The holder receives the adapter itself as well as the binding.
                                return FavoritesLoadBlock(this, binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null; missingId then holds that view's
        // id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Reading items.value here creates the empty list if nothing has read it yet, which gives a
     * count of 0.
     */
    override fun getItemCount(): Int = items.value.size

    override fun onBindViewHolder(holder: FavoritesLoadBlock, position: Int) {
        val item = items.value[position]
        // The holder keeps the whole group, not just its first item.
        holder.item = item
        with(holder.binding) {
            val logo = this.logo
            val storeName = this.storeName
            val itemInfo = this.itemInfo
            val stockIcon = this.stockIcon
            val itemName = this.itemName
            // The logo view is cleared before the new URL is loaded, because holders are reused
            // for other positions.
            ImageLoader.clear(logo)
            ImageLoader.load(item[0].logoPicture.currentUrl, logo)
            storeName.text = item[0].store.storeNameAndBranch
            // Each branch sets the visibility of itemInfo, stockIcon and itemName, so a recycled
            // row never keeps the layout of the group it showed before.
            if (item.size > 1) {
                itemInfo.visibility = View.GONE
                stockIcon.visibility = View.GONE
                itemName.text = holder.itemView.context.getString(R.string.browse_map_various_options)
                itemName.visibility = View.VISIBLE
            } else {
                val multipleItem = item[0] as Item
                itemInfo.visibility = View.VISIBLE
                itemInfo.text = PickupTimeFormatter.formatPickupTime(
                    holder.itemView.context,
                    multipleItem.pickupInterval,
                    item[0].itemState,
                    false
                )
                // A pickup interval with both ends set is shown in neutral_80. If either end is
                // null, the text uses neutral_60.
                if (multipleItem.pickupInterval.intervalStart != null && multipleItem.pickupInterval.intervalEnd != null) {
                    itemInfo.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.neutral_80
                        )
                    )
                } else {
                    itemInfo.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.neutral_60
                        )
                    )
                }
                // The badge rule is checked in order. An interval with both ends set that is not
                // today hides it. Otherwise, at least 5 available units in state AVAILABLE hide
                // it, and anything else shows it. For example, 3 units AVAILABLE today show the
                // badge, 5 units AVAILABLE hide it, and 10 units in another state still show it,
                // with text and background taken from the item.
                if (multipleItem.pickupInterval.intervalStart != null &&
                    multipleItem.pickupInterval.intervalEnd != null &&
                    !PickupTimeFormatter.isToday(multipleItem.pickupInterval.intervalStart)
                ) {
                    stockIcon.visibility = View.GONE
                } else if (multipleItem.itemsAvailable >= 5 && multipleItem.itemState == ItemState.AVAILABLE) {
                    stockIcon.visibility = View.GONE
                } else {
                    stockIcon.visibility = View.VISIBLE
                    stockIcon.text = ImageLoader.getStockText(
                        holder.itemView.context,
                        multipleItem
                    )
                    stockIcon.background =
                        ImageLoader.stockBackground(
                            holder.itemView.context,
                            multipleItem
                        )
                }
                itemName.text = ImageLoader.getItemTitle(holder.itemView.context, item[0])
                itemName.visibility = View.VISIBLE
            }
        }
        // The holder itself handles row clicks, so it is set as the click listener after each
        // bind.
        holder.itemView.setOnClickListener(holder)
    }
}
