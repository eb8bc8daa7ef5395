/*
 * Adapts a RecyclerView list that mixes store items with extra rows: a placeholder, a
 * no-availability row, a sold-out title, an NPS rating row and a loading row. `onCreateViewHolder`
 * picks the holder class from the view type, and `bindHolder` casts the holder back by the same
 * type before filling it from `pagingItems`, the list shared with BaseAdapter. The NPS fields are
 * read only at bind time. `noAvailabilityCount` is read only when a holder is created, so callers
 * set it before adding the matching row.
 */
package app.storeitem

import android.view.LayoutInflater
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.RatingItem
import cc.RatingViewCallback
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import app.binding.ListItemPlaceholderBinding
import app.binding.BaseSimpleBinding
import app.binding.ListItemNoAvailabilityBinding
import app.binding.ListItemNpsBinding
import app.binding.ListItemSoldOutTitleBinding
import app.binding.StoreItemBinding
import gd.BaseAdapter
import gd.BaseViewHolder2
import item.ItemWrapper
import gd.LoadingViewHolder

class ManufacturerPagingAdapter(
    changeCallback: ItemChangedCallback,
    val showExtras: Boolean,
    val pagingItems: ArrayList<ItemWrapper?>?,
) : BaseAdapter(changeCallback, pagingItems) {

    /**
     * Must be non-null before an NPS row is bound, because binding uses `items!!`.
     */
    var items: List<RatingItem>? = null
    var npsCallback: RatingViewCallback? = null
    /**
     * Passed to the rating view's setup as its index.
     */
    var npsIndex = 0
    /**
     * Captured when a no-availability holder is created, so a recycled holder keeps the count it
     * was created with.
     */
    var noAvailabilityCount = 0

    /**
     * The same callback is handed to every holder this adapter creates.
     */
    val changeCallback: ItemChangedCallback

    init {
        this.changeCallback = changeCallback
    }

    override fun bindHolder(
        viewHolder: BaseViewHolder2,
        position: Int
    ) {
        // A view type that does not match the holder's class throws at the cast below.
        val viewType = getItemViewType(position)
        val mShopItem = pagingItems
        if (viewType == typeItem) {
            (viewHolder as StoreItemHolder).bind(mShopItem?.get(position))

        } else if (viewType == typeExtra1) {
            val holder = viewHolder as PlaceholderHolder
            val item: ItemWrapper? = mShopItem?.get(position)
            // The button starts ManufacturerAboutActivity from the clicked view's context.
            holder.binding.actionButton.setOnClickListener {
                it.context.startActivity(Intent(it.context, ManufacturerAboutActivity::class.java)) }

        } else if (viewType == typeExtra2) {
            (viewHolder as PaddingHolder).bind(mShopItem?.get(position))

        } else if (viewType == typeExtra3) {
            val holder = viewHolder as SoldOutTitleViewHolder
            val item: ItemWrapper? = mShopItem?.get(position)

        } else if (viewType == typeExtra4) {
            val holder   = viewHolder as NpsItemViewHolder
            val items    = items
            val index    = npsIndex
            val callback = npsCallback

            // Throws if `items` was never set, because of the `!!`.
            holder.binding.npsRatingView.setup(
                items!!,
                index,
                ItemCallbackProxy(callback)
            )

        } else if (viewType == 0) {
            // Type 0 is the loading row.
            viewHolder.onBind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: BaseViewHolder2
        if (viewType == typeItem) {
            val pagerBinding: StoreItemBinding =
                StoreItemBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            viewHolder = StoreItemHolder(pagerBinding, changeCallback, showExtras)

        } else if (viewType == typeExtra1) {
            val binding: ListItemPlaceholderBinding =
                ListItemPlaceholderBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            viewHolder = PlaceholderHolder(binding, changeCallback)

        } else if (viewType == typeExtra2) {
            val binding: ListItemNoAvailabilityBinding =
                ListItemNoAvailabilityBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            // The current count is baked into the holder here, not at bind time.
            viewHolder = PaddingHolder(binding, noAvailabilityCount, changeCallback)

        } else if (viewType == typeExtra3) {
            val binding: ListItemSoldOutTitleBinding =
                ListItemSoldOutTitleBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            viewHolder = SoldOutTitleViewHolder(binding, changeCallback)

        } else if (viewType == typeExtra4) {
            val binding: ListItemNpsBinding =
                ListItemNpsBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            viewHolder = NpsItemViewHolder(binding, changeCallback)

        } else if (viewType == 0) {
            val loadingItemBinding: BaseSimpleBinding =
                BaseSimpleBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            viewHolder = LoadingViewHolder(loadingItemBinding)

        } else {
            // Any view type outside the six handled ones fails here.
            throw IllegalStateException("view not set")
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder must be a BaseViewHolder2, since each one this adapter creates is.
        this.bindHolder(holder as BaseViewHolder2, position)
    }
}
