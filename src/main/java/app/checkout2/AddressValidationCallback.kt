/*
 * Observer callback for a ManufactureDialog whose integer tag picks how the value is read. Tag 0
 * reads the value as a validation response, and any other tag reads it as a Boolean. Both paths
 * hide the dialog's loading overlay.
 */
package app.checkout2

import android.os.Bundle
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse

class AddressValidationCallback(
    val owner: ManufactureDialog,
    val tag: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (tag) {
            0 -> {
                val it = value as UserAddressValidationResponse
                (owner.lazyArgs.value as LoadingOverlay).dismissPopup()
                // This must be set before showParcelFragment, because that method copies
                // viewModel.validationResponse into the new form's arguments.
                owner.viewModel.validationResponse = it
                owner.showParcelFragment()
            }
            else -> {
                val isValid = value as Boolean

                // A true result slides in the order overview for the saved address. A false result
                // leaves both the fragment and the overlay as they are.
                if (isValid) {
                    val address = owner.viewModel.userAddress!!
                    val fragmentManager = owner.childFragmentManager
                    val fragment = fragmentManager.beginTransaction()
                    val parcelFragment = CheckoutOrderOverviewFragment()
                    val arguments = Bundle()
                    arguments.putParcelable("userAddress", address)
                    parcelFragment.arguments = arguments
                    fragment.setCustomAnimations(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left,
                        0,
                        0
                    )
                    fragment.replace(R.id.fragment_container, parcelFragment, null)
                    fragment.commit()
                    (owner.lazyArgs.value as LoadingOverlay).dismissPopup()
                }
            }
        }
    }
}
