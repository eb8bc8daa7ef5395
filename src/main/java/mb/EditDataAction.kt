/*
 * Runs one of two deferred actions for the edit-data screen: a verify-email confirmation popup, or
 * resubmitting the typed email through updateEmail with code 2.
 */
package mb

import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity

import app.checkout2.ConfirmPopupBuilder

// Shared no-argument callback for the edit-data screen; i selects the action.
class EditDataAction(val activity: EditDataActivity, val i: Int) : Function0<Unit> {
    override fun invoke() {
        when(i){
            // The click handler passes case 0 as the callback for a finished email verification
            // request.
            0-> {
                val dialog = ConfirmPopupBuilder(activity).apply {
                    titleRes = R.string.profile_verify_email_popup_title
                    descriptionRes = R.string.profile_verify_email_popup_description
                    positiveTextRes =
                        R.string.profile_verify_email_popup_btn_text
                }
                dialog.show()
            }
            // The click handler passes case 2, which reaches else, as the change-pending dialog's
            // positive action.
            1-> activity.viewModel.updateEmail(activity.binding.etInput.text.toString(), 2)
            else -> activity.viewModel.updateEmail(activity.binding.etInput.text.toString(), 2)
        }
    }
}
