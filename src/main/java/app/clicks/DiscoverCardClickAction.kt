package app.clicks

import android.content.Intent
import android.view.View
import app.discover.views.DonationCardView
import app.util.ContextActivity
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity

/**
 * A Discover promo card's click by [kind]: 12 donation card (donation screen for the bucket's first
 * item), 14 store referral (store sign-up), 16 user referral (invite friends).
 */
class DiscoverCardClickAction(private val kind: Int, private val card: View) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = ContextActivity.find(card.context)
        when (kind) {
            12 -> (card as DonationCardView).bucket.items.firstOrNull()?.let { item ->
                activity.startActivity(Intent(activity, DonationActivity::class.java).putExtra("item_id", item.information.itemId))
            }
            14 -> activity.startActivity(Intent(activity, StoreLoginActivity::class.java))
            16 -> activity.startActivity(Intent(activity, InviteFriendsActivity::class.java))
        }
    }
}
