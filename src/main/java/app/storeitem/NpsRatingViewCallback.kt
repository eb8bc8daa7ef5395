package app.storeitem

import cc.RatingItem
import cc.RatingViewCallback
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder

/**
 * The rating row of the manufacturer tab: keeps the order the user chose when the row is bound again, and sends
 * the score picked for it; once rated, the tab is loaded again without it.
 */
class NpsRatingViewCallback(
    val owner: ManufacturerFragment,
    val orders: List<ManufacturerRateableOrder>?
) : RatingViewCallback {
    /** [position] is the score picked for [item]'s order. */
    override fun onItemClicked(item: RatingItem, position: Int) {
        owner.viewModel().rateParcel(item.orderId, position) { owner.refreshItems() }
    }

    override fun onPositionChanged(position: Int) {
        owner.pagingManufacturerAdapter.npsIndex = position
    }
}
