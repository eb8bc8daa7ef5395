package app.privacy

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity

/** Opens the detailed tracking consent settings. */
object PrivacyScreen {
    const val EXTRA_SHOULD_DISMISS_CONSENT = "SHOULD_DISMISS_CONSENT"

    /** [shouldDismissConsent] tells the settings screen that it was opened from the consent dialog. */
    @JvmStatic
    fun open(activity: Activity, shouldDismissConsent: Boolean) {
        val intent = Intent(activity, TrackingConsentActivity::class.java)
        intent.putExtra(EXTRA_SHOULD_DISMISS_CONSENT, shouldDismissConsent)
        activity.startActivity(intent)
    }
}
