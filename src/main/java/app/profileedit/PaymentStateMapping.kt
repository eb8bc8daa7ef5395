package app.profileedit

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * The outcome of saving the user's addresses (kind 0): once saved, the edited address type is
 * reported (the screen closes); a failure puts [previousAddresses] back and reports the error.
 */
class PaymentStateMapping(
    private val viewModel: EditDataViewModel,
    private val previousAddresses: List<UserAddress>?,
    private val kind: Int,
) : (Result<UserData?>) -> Unit {
    override fun invoke(result: Result<UserData?>) {
        result.onSuccess {
            viewModel.getAddressType()?.let { viewModel.addressType.value = it }
        }.onFailure {
            viewModel.userRepository.getUser().userAddresses = previousAddresses
            viewModel.error.value = it
        }
    }
}
