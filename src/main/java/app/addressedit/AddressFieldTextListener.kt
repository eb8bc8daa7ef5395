/*
 * Shows the save button only while the edited field differs from the stored address of the current
 * type, working out which field changed by matching the input the listener was attached to.
 */
package app.addressedit

import com.app.tgtg.customview.InputFieldView
import app.checkout2.InputTextListener

class AddressFieldTextListener(
    private val inputField: InputFieldView,
    private val activity: com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
) : InputTextListener {
    override fun onTextChanged(text: String) {
        // An input that matches none of these branches is ignored.
        when (inputField) {
            // Only the changed field is compared, so typing back one field's saved value hides the
            // button even if another field still differs.
            activity.binding!!.address1Input -> {
                // With no saved address of this type the comparison is against null, so any text,
                // even empty, makes the button visible.
                val savedAddress = activity.getViewModel().findAddressByType()
                activity.setActionButtonVisible(text != savedAddress?.address1)
            }
            activity.binding!!.address2Input -> {
                val savedAddress = activity.getViewModel().findAddressByType()
                activity.setActionButtonVisible(text != savedAddress?.address2)
            }
            activity.binding!!.stateInput -> {
                val savedAddress = activity.getViewModel().findAddressByType()
                activity.setActionButtonVisible(text != savedAddress?.state)
            }
            activity.binding!!.postalCodeInput -> {
                val savedAddress = activity.getViewModel().findAddressByType()
                activity.setActionButtonVisible(text != savedAddress?.postalCode)
            }
            activity.binding!!.cityInput -> {
                val savedAddress = activity.getViewModel().findAddressByType()
                activity.setActionButtonVisible(text != savedAddress?.city)
            }
        }
    }
}
