/*
 * Handles the two clicks on the how-does-it-work card. The owner view builds one instance per
 * click target, and since it is a (View) -> Unit it can be passed straight to setOnClick. Index 0
 * opens the explanation screen. Any other index stores and tracks the dismissal, then asks the
 * owner to remove itself.
 */
package app.discover.views

import android.content.Intent
import android.view.View
import app.db.orders.AppSettings2
import app.main.BaseUpdateActivity
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import app.util.ContextActivity
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager

class DiscoverClickHandler(private val owner: HowDoesItWorkCardView, private val index: Int) : (View) -> Unit {
    override fun invoke(p1: View) = onClick(p1)

    fun onClick(view: View) {
        when (index) {
            0 -> {
                // Throws ClassCastException when the activity found from the owner's context is
                // not a BaseUpdateActivity.
                val ctx = ContextActivity.find(owner.context) as BaseUpdateActivity
                ctx.startActivity(
                    Intent(ctx, HowDoesItWorkActivity::class.java)
                        .putExtra("IS_FROM_SIGN_UP", false)
                )
                // Called right after startActivity so that this launch uses the slide animation
                // instead of the default transition.
                ctx.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            else -> {
                AppSettings2.markHowDoesItWorkCardDismissed()

                val eventTrackingManager = EventTrackingManager.instance
                eventTrackingManager.track(
                    AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED,
                    AnalyticsParam.TYPE,
                    "How_It_Works"
                )
                // Null when setSelfRemovalRunnable was never called; the dismissal is then stored
                // and tracked, but the card stays on screen.
                owner.selfRemovalRunnable?.run()
            }
        }
    }
}
