package app.storeitem

import app.binding.ListItemNoAvailabilityBinding
import gd.BasePaddingHolder
import item.ItemWrapper
import app.rating.ImageLoader

class PaddingHolder(
    private val binding: ListItemNoAvailabilityBinding,
    private val rowIndex: Int,
    callback: ItemChangedCallback
) : BasePaddingHolder(binding, callback) {

    override fun bind(wrapper: ItemWrapper?) {
        when {
            // Rows after the first get 48 dp top and bottom, and the first row doubles that to 96
            // dp. Side padding is 26 dp in both cases.
            rowIndex > 0 -> binding.rootLayout.setPadding(
                ImageLoader.dp(26),
                ImageLoader.dp(48),
                ImageLoader.dp(26),
                ImageLoader.dp(48)
            )
            else -> binding.rootLayout.setPadding(
                ImageLoader.dp(26),
                ImageLoader.dp(96),
                ImageLoader.dp(26),
                ImageLoader.dp(96)
            )
        }
    }
}
