package app.storeitem

import cc.RatingItem
import cc.RatingViewCallback
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder

/**
 * The manufacturer tab's rating row: keeps the chosen order on rebind and sends the picked score;
 * once rated, the tab reloads without it.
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
