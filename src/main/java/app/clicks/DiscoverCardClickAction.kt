package app.clicks

import android.content.Intent
import android.view.View
import app.discover.views.DonationCardView
import app.util.ContextActivity
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity

/**
 * Click on a Discover promo card: [kind] 12 is the donation card, which opens the donation screen for the first item
 * of its bucket; 14 the store referral card, which opens the store sign-up; 16 the user referral card, which opens the
 * invite-friends screen.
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
