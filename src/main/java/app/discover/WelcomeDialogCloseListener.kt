package app.discover

import android.app.Dialog
import android.view.View
import discover.LoyaltyBannerType
import app.db.orders.AppSettings2

/** Closes the loyalty card welcome dialog; it is remembered as seen, so it is not shown again to this user. */
class WelcomeDialogCloseListener(private val dialog: Dialog, private val fragment: DiscoverFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppSettings2.preferences().edit().putBoolean(AppSettings2.keyPrefix() + "loyaltyCardWelcomeDialogSeen", true).apply()
        fragment.discoverViewModel.hideLoyaltyBanner(LoyaltyBannerType.WELCOME)
        dialog.dismiss()
    }
}
