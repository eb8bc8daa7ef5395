package app.privacy

import android.app.Activity
import android.content.Intent
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity

/** Opens the detailed tracking consent settings. */
object PrivacyScreen {
    const val EXTRA_SHOULD_DISMISS_CONSENT = "SHOULD_DISMISS_CONSENT"

    /**
     * [shouldDismissConsent] tells the settings screen that it was opened from the consent dialog; the screen
     * reports whether the user is signed in and that no link opened it.
     */
    @JvmStatic
    fun open(activity: Activity, shouldDismissConsent: Boolean) {
        val intent = Intent(activity, TrackingConsentActivity::class.java)
        intent.putExtra(EXTRA_SHOULD_DISMISS_CONSENT, shouldDismissConsent)
        intent.putExtra("IS_LOGGED_IN", (activity.application as MainApplication).component.tokenManagerProvider.get().isLoggedIn())
        intent.putExtra("IS_FROM_DEEPLINK", false)
        activity.startActivity(intent)
    }
}
