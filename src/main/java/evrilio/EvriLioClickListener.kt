/*
 * Handles clicks on the tracking-consent screen, keyed by an action code. Codes 0, 4 and any code
 * above 4 settle the consent choice and end the flow. Codes 1 and 2 open detail for a fixed
 * consent category, and 3 forwards to the back dispatcher. Each settling path follows the same
 * order: change consents, call saveDraft where used, call applyConsent only if changes remain,
 * call notifyChanged, track ACTION_TRACKING_OPTIN with a label, then call finishFlow.
 */
package evrilio

import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import consentitems.BiometricCompat
import consentmodel.ConsentCategory
import coroutines.CoroutineLauncher

class EvriLioClickListener(private val activity: TrackingConsentActivity, private val action: Int) :
        View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Declines everything. This matches the unsaved-changes exit in EvriLioBackCallback
            // kind 0, except for the "Dismissed" label and that the activity is not finished here.
            0 -> {
                activity.viewModel.setAllConsents(false)
                activity.viewModel.saveDraft()
                if (activity.viewModel.hasUnsavedChanges()) {
                    activity.viewModel.applyConsent()
                }

                activity.viewModel.notifyChanged()

                activity.eventTrackingManager.trackEvent(
                    AnalyticsEvent.ACTION_TRACKING_OPTIN,
                    AnalyticsParam.OPT_IN,
                    "Dismissed"
                )

                activity.finishFlow()
            }
            1 -> {
                // Each category is built inline with an id string, header and description
                // resources and three items; consentDetailsItem ends both lists.
                activity.showDetail(
                    ConsentCategory(
                        "BASIC_DATA_COLLECTION",
                        R.string.privacy_tracking_consent_technically_necessary_header,
                        R.string.trackingoptin_required_description_aug_23,
                        listOf(
                            BiometricCompat.sessionItem(),
                            BiometricCompat.securityItem(),
                            BiometricCompat.consentDetailsItem()
                        )
                    )
                )
            }
            2 -> {
                activity.showDetail(
                    ConsentCategory(
                        "MARKETING",
                        R.string.privacy_tracking_consent_marketing_header,
                        R.string.trackingoptin_marketing_description_aug_23,
                        listOf(
                            BiometricCompat.adsItem(),
                            BiometricCompat.personalizationItem(),
                            BiometricCompat.consentDetailsItem()
                        )
                    )
                )
            }
            3 -> {
                // Routes through the dispatcher, so any registered back callback, rather than this
                // listener, decides how the screen closes.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            4 -> {
                val model = activity.viewModel
                val repository = model.consentRepository
                // Both consents are set through separate CoroutineLauncher.launch calls before
                // allAccepted is set; unlike the other settling paths, saveDraft is not called
                // here.
                CoroutineLauncher.launch { repository.setAnalyticsConsent(true) }
                CoroutineLauncher.launch { repository.setMarketingConsent(true) }
                model.allAccepted.value = true

                if (activity.viewModel.hasUnsavedChanges()) {
                    activity.viewModel.applyConsent()
                }

                activity.viewModel.notifyChanged()

                activity.eventTrackingManager.trackEvent(
                    AnalyticsEvent.ACTION_TRACKING_OPTIN,
                    AnalyticsParam.OPT_IN,
                    "Everything"
                )

                activity.finishFlow()
            }
            else -> {
                // Keeps only the necessary consents: the current draft is saved unchanged, with no
                // consent toggled first.
                activity.viewModel.saveDraft()
                if (activity.viewModel.hasUnsavedChanges()) {
                    activity.viewModel.applyConsent()
                }

                activity.viewModel.notifyChanged()

                activity.eventTrackingManager.trackEvent(
                    AnalyticsEvent.ACTION_TRACKING_OPTIN,
                    AnalyticsParam.OPT_IN,
                    "Necessary"
                )

                activity.finishFlow()
            }
        }
    }
}
