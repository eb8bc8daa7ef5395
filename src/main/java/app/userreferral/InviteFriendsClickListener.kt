/*
 * Handles taps on the invite-friends screen, with the caller code fixed at construction choosing
 * the action: CALLER_BACK goes to the activity's back dispatcher, and any other code opens the
 * referral terms in a WebPageDialog when the network is available, or shows a short toast
 * otherwise.
 */
package app.userreferral

import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import app.util.CommonUtils
import navigation.WebPageDialog

class InviteFriendsClickListener(val activity: InviteFriendsActivity, val caller: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caller) {
            CALLER_BACK -> activity.onBackPressedDispatcher.onBackPressed()
            else -> if (CommonUtils.isNetworkAvailable(activity)) {
                // A missing terms URL in the current config becomes an empty string instead of
                // null.
                val url = activity.viewModel.repository.currentConfig().userReferralTermsUrl.orEmpty()
                WebPageDialog.show(activity, "termsAndConditionsUserReferral", url, R.string.user_referral_invite_friend_faq_terms, true)
            } else {
                Toast.makeText(activity, activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val CALLER_BACK = 0
    }
}
