package gd

import android.view.View
import app.binding.ListItemPlaceholderBinding
import app.binding.BaseSimpleBinding
import app.binding.ListItemNoAvailabilityBinding
import app.binding.ListItemNpsBinding
import app.binding.ListItemSoldOutTitleBinding
import app.binding.StoreItemBinding
import app.storeitem.ItemChangedCallback

abstract class BaseViewHolder(binding: StoreItemBinding, callback: ItemChangedCallback) :
    BaseViewHolder2(binding, callback)

class LoadingViewHolder(binding: BaseSimpleBinding) : BaseViewHolder2(binding) {
    override fun onBind() {
        itemView.visibility = View.VISIBLE
    }
}

/** The "nothing more available" row. */
open class BasePaddingHolder(binding: ListItemNoAvailabilityBinding, callback: ItemChangedCallback) :
    BaseViewHolder2(binding, callback)

/** The prompt row with one action button. */
open class BasePlaceholderHolder(binding: ListItemPlaceholderBinding, callback: ItemChangedCallback) :
    BaseViewHolder2(binding, callback)

/** The row asking to rate recent orders. */
open class NpsItemViewHolderBase(binding: ListItemNpsBinding, callback: ItemChangedCallback) :
    BaseViewHolder2(binding, callback)

/** The header above the sold-out items. */
open class SoldOutTitleViewHolderBase(binding: ListItemSoldOutTitleBinding, callback: ItemChangedCallback) :
    BaseViewHolder2(binding, callback)
