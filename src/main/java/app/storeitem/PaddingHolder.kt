/*
 * Holder for the no-availability row that only adjusts padding by row position.
 */
package app.storeitem

import extensions.dpToPx
import app.binding.ListItemNoAvailabilityBinding
import gd.BasePaddingHolder
import item.ItemWrapper

class PaddingHolder(
    private val binding: ListItemNoAvailabilityBinding,
    private val rowIndex: Int,
    callback: ItemChangedCallback
) : BasePaddingHolder(binding, callback) {

    /**
     * The wrapper is ignored. Rows after the first get 48 dp of vertical padding, and the first
     * row, or any index of 0 or less, gets 96 dp. Horizontal padding is 26 dp in both cases.
     */
    override fun bind(wrapper: ItemWrapper?) {
        when {
            rowIndex > 0 -> binding.rootLayout.setPadding(
                26.dpToPx(),
                48.dpToPx(),
                26.dpToPx(),
                48.dpToPx()
            )
            else -> binding.rootLayout.setPadding(
                26.dpToPx(),
                96.dpToPx(),
                26.dpToPx(),
                96.dpToPx()
            )
        }
    }
}
