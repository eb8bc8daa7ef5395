/*
 * Handles clicks on the address edit screen, choosing a branch by the action id fixed at
 * construction: 0 opens a delete confirmation popup, 1 shows the activity's bottom picker, 2 goes
 * back, and any other id validates and saves the form. The save branch reads the bound inputs,
 * builds a UserAddress, swaps it into the user's address list by type, starts the user update and
 * logs an analytics event. Every branch except 2 dereferences activity.binding with !!, so those
 * clicks must only arrive while the binding is set.
 */
package app.addressedit

import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import com.app.tgtg.model.remote.user.requests.UserAddress
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import app.checkout2.ConfirmPopupBuilder
import app.profileedit.PaymentStateMapping
import app.rating.ImageLoader
import app.addressedit.AddressType as UserAddressType
import app.listeners.ReferralClickListener

class AddressEditClickListener(
    private val activity: com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity,
    private val actionId: Int,
    
) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        when (actionId) {
            // Delete: ask for confirmation first
            0 -> {
                // The keyboard is hidden and focus cleared from the scroll view before the popup
                // opens, so no input field keeps focus behind the dialog.
                ImageLoader.hideKeyboard(activity)
                val scrollView = activity.binding!!.scrollView as ScrollView
                scrollView.clearFocus()
                ConfirmPopupBuilder(activity).apply {
                    setTitleRes(com.app.tgtg.R.string.profile_edit_address_delete_dialog_title)
                    setDescriptionRes(com.app.tgtg.R.string.profile_edit_address_delete_dialog_message)
                    setPositiveTextRes(com.app.tgtg.R.string.profile_edit_address_delete_positive_button)
                    // The confirm action goes to ReferralClickListener with case 27 and this
                    // activity; the popup itself only asks.
                    onPositiveClick = ReferralClickListener(27, activity)
                    setPositiveBackgroundRes(com.app.tgtg.R.drawable.button_primary_warning_bg)
                    setNegativeTextRes(com.app.tgtg.R.string.profile_edit_address_delete_negative_button)
                    negativeTextColor = com.app.tgtg.R.color.neutral_80
                }.show()
            }
            1 -> {
                ImageLoader.hideKeyboard(activity)
                val scrollView = activity.binding!!.scrollView as ScrollView
                scrollView.clearFocus()
                // This is a null-safe call, so when bottomPickerDialog is null the click only
                // hides the keyboard and clears focus.
                activity.bottomPickerDialog?.showAtLocation(clickedView, Gravity.CENTER, 0, 0)
            }
            2 -> {
                // Going through the dispatcher runs any registered back callbacks, as the system
                // back button would.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            // Save: validate the required fields, then store the address
            else -> {
                // The three checks run independently, so every empty required field shows its
                // error at once instead of stopping at the first; address2 and state are never
                // checked.
                if (activity.binding!!.address1Input.getText().length == 0) {
                    activity.binding!!.address1Input.showError(
                        activity.getString(com.app.tgtg.R.string.profile_edit_address_validation_required)
                    )
                }
                if (activity.binding!!.postalCodeInput.getText().length == 0) {
                    activity.binding!!.postalCodeInput.showError(
                        activity.getString(com.app.tgtg.R.string.profile_edit_address_validation_required)
                    )
                }
                if (activity.binding!!.cityInput.getText().length == 0) {
                    activity.binding!!.cityInput.showError(
                        activity.getString(com.app.tgtg.R.string.profile_edit_address_validation_required)
                    )
                }

                // Saving proceeds only when all three required fields are non-empty.
                if (activity.binding!!.address1Input.getText().isNotEmpty() && activity.binding!!.postalCodeInput.getText().isNotEmpty() && activity.binding!!.cityInput.getText().isNotEmpty()) {
                    val userAddress = UserAddress(
                        address1 = activity.binding!!.address1Input.getText(),
                        address2 = activity.binding!!.address2Input.getText(),
                        state = activity.binding!!.stateInput.getText(),
                        postalCode = activity.binding!!.postalCodeInput.getText(),
                        city = activity.binding!!.cityInput.getText(),
                        country = activity.countryCode,
                        userAddressType = activity.getViewModel().getAddressType()
                    )

                    // Replace the address of the same type, keeping the others
                    val viewModel = activity.getViewModel()
                    // This is read before the user's list is replaced, so the update receives the
                    // old list.
                    val previousAddresses = viewModel.getUserAddresses()
                    // associateBy keeps the last address per type in first-seen order, so [HOME a,
                    // WORK b] plus a new HOME c gives HOME c, WORK b, while a new OTHER d would be
                    // appended.
                    val addressesByType = (viewModel.getUserAddresses() ?: emptyList())
                        .toMutableList()
                        .associateBy { it.userAddressType }
                        .toMutableMap()
                    addressesByType[userAddress.userAddressType] = userAddress
                    // The repository's user object is changed in place before updateUser runs.
                    viewModel.userRepository.getUser().userAddresses = addressesByType.values.toList()
                    viewModel.updateUser(PaymentStateMapping(viewModel, previousAddresses, 0))

                    // Each known type logs the same event with its own screen value, and any other
                    // type saves without tracking.
                    when (activity.getViewModel().getAddressType()) {
                        UserAddressType.HOME -> activity.getViewModel().trackSaveEvent(
                            AnalyticsEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
                            mapOf(AnalyticsParam.SCREEN to "poi_home")
                        )
                        UserAddressType.WORK -> activity.getViewModel().trackSaveEvent(
                            AnalyticsEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
                            mapOf(AnalyticsParam.SCREEN to "poi_work")
                        )
                        UserAddressType.OTHER -> activity.getViewModel().trackSaveEvent(
                            AnalyticsEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
                            mapOf(AnalyticsParam.SCREEN to "poi_other")
                        )
                        else -> {}
                    }
                }
            }
        }
    }
}
