package app.clicks

import android.content.Intent
import android.view.View
import app.util.ContextActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity

/** Click on a Discover promo card; [kind] 14 is the store referral card, which opens the store sign-up. */
class DiscoverCardClickAction(private val kind: Int, private val card: View) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = ContextActivity.find(card.context)
        when (kind) {
            14 -> activity.startActivity(Intent(activity, StoreLoginActivity::class.java))
        }
    }
}
