package storesignup

import android.content.DialogInterface
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment

/** Button action of the store sign-up confirmation; kind 1 sends the sign-up. */
class SignupDialogAction(private val kind: Int, private val fragment: StoreSignupFragment) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        when (kind) {
            1 -> fragment.submitSignup()
            else -> dialog.dismiss()
        }
    }
}
