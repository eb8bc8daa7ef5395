package app.storeitem

import cc.RatingItem
import cc.RatingViewCallback
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder

/** The NPS row of the manufacturer tab: keeps the order the user picked selected when the row is bound again. */
class NpsRatingViewCallback(
    val owner: ManufacturerFragment,
    val orders: List<ManufacturerRateableOrder>?
) : RatingViewCallback {
    override fun onItemClicked(item: RatingItem, position: Int) {
        owner.pagingManufacturerAdapter.npsIndex = position
    }

    override fun onPositionChanged(position: Int) {
        owner.pagingManufacturerAdapter.npsIndex = position
    }
}
