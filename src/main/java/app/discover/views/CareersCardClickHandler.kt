/*
 * Handles a careers card click by its type. Type 0 opens the careers URL from the current account
 * settings with a view intent, and does nothing when no URL is set. Any other type saves a
 * per-user dismissal flag, tracks the dismissal and passes the bound row to the parent's
 * rowCallback.
 */
package app.discover.views

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager
import app.db.orders.AccountState
import app.db.orders.AppSettings2
import app.main.BaseActivity
import app.util.ContextActivity

class CareersCardClickHandler(private val parent: CareersCardView, private val type: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                val activity = ContextActivity.find(parent.context) as BaseActivity
                val careersUrl = AccountState.currentSettings().careersUrl
                if (careersUrl != null) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(careersUrl)))
                }
            }
            else -> {
                var spEditor: SharedPreferences.Editor = AppSettings2.usersettings.edit()

                // The user id prefixes the dismissal key, so it is read from stored settings when
                // it is not yet cached.
                if (AppSettings2.currentUserId == null) {
                    AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
                }
                spEditor.putBoolean(AppSettings2.currentUserId + "_careersCardDismissed", true).apply()
                EventTrackingManager.instance.track(AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED, AnalyticsParam.TYPE, "Careers")
                parent.rowCallback(parent.discoverRow)
            }
        }

    }

}
