/*
 * Suspending extension fetching consent config for the view model's country and language plus two
 * nullable saved-state flags.
 */
package evrilio

import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel

suspend fun TrackingConsentViewModel.fetchConsentState() {
    appConfigRepository.fetchConsentConfig(
        country,
        language,
        savedStateHandle.get<Boolean>("IS_LOGGED_IN"),
        savedStateHandle.get<Boolean>("IS_FROM_DEEPLINK")
    )
}
