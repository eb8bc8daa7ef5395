package app.donation

import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import network.Result

// Loads the donation item and stores it on the view model when the request succeeds.
suspend fun fetchDonationItem(
    model: DonationViewModel,
    itemId: String
): Result<Any?> {
    return model.api.getItem(
        itemId,
        ItemRequest(userId =
            model.userRepository.getUser().userId ?:  ""
        )
    ).onSuccess {
        // The donation is replaced only on success. A failure leaves the earlier value and goes
        // back to the caller.
        model.donation = (it as Item)
    }
}
