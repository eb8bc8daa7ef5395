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
        // The rated order leaves the list: the reloaded row starts at its first order again.
        owner.viewModel().rateParcel(item.orderId, position) { owner.pagingManufacturerAdapter.npsIndex = 0; owner.refreshItems() }
    }

    override fun onPositionChanged(position: Int) {
        owner.pagingManufacturerAdapter.npsIndex = position
    }
}
