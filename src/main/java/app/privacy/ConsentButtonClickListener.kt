/*
 * Handles one button of the EvriLioDialog consent screen, chosen by the action code given at
 * construction. Codes 0, 3 and every other code save the consent choice through the dialog's
 * viewModel in a fixed order: set the tracking choices, apply pending changes only if there are
 * any, mark consent as answered, log ACTION_TRACKING_OPTIN with a label, then run the dialog
 * callbacks and dismiss. Codes 1 and 2 instead open a CookiesDetailDialogFragment for one
 * ConsentCategory, passed under the argument key Details, which that fragment reads back.
 */
package app.privacy

import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import android.os.Bundle
import android.view.View
import com.app.tgtg.R
import consent.ConsentCategory
import coroutines.CoroutineLauncher
import purposes.ConsentPurposes

class ConsentButtonClickListener (
    val fragment: EvriLioDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val optIn = AnalyticsParam.OPT_IN
        with(fragment) {
            when (action) {
                // Dismissed
                0 -> {
                    // Dismissing still counts as an answer: optional tracking is rejected, consent
                    // is marked answered, and the event is labelled Dismissed.
                    viewModel.setConsent(false)
                    viewModel.rejectOptionalTracking()
                    if (viewModel.hasPendingChanges()) {
                        viewModel.applyChanges()
                    }
                    viewModel.markConsentAnswered()
                    viewModel.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, optIn, "Dismissed")

                    // Unlike the Necessary and Everything paths, only onConfirm runs here, not
                    // onDismiss.
                    onConfirm?.invoke()
                    dismiss()
                }
                // For Required Category button
                1 -> {
                    // The detail fragment shows the id, the header and description strings, and
                    // these three purposes in list order.
                    val data = ConsentCategory(
                        "BASIC_DATA_COLLECTION",
                        R.string.privacy_tracking_consent_technically_necessary_header,
                        R.string.trackingoptin_required_description_aug_23,
                        listOf(
                            ConsentPurposes.basicDataPurpose(),
                            ConsentPurposes.basicDataServicesPurpose(),
                            ConsentPurposes.sharedDataPurpose(),
                        )
                    )
                    val bundle = Bundle()
                    bundle.putParcelable("Details", data)
                    val customAlert = CookiesDetailDialogFragment().apply {
                        arguments = bundle
                    }
                    // Shown through the consent dialog's childFragmentManager, so it is a child
                    // fragment of the consent dialog.
                    customAlert.show(childFragmentManager, "Cookies Detail Fragment")
                }
                // For Marketing Category button
                2 -> {
                    // Same structure as the required category but with the marketing purposes;
                    // sharedDataPurpose appears in both lists.
                    val data = ConsentCategory(
                        "MARKETING",
                        R.string.privacy_tracking_consent_marketing_header,
                        R.string.trackingoptin_marketing_description_aug_23,
                        listOf(
                            ConsentPurposes.marketingPurpose(),
                            ConsentPurposes.marketingServicesPurpose(),
                            ConsentPurposes.sharedDataPurpose(),
                        )
                    )
                    val bundle = Bundle()
                    bundle.putParcelable("Details", data)
                    val customAlert = CookiesDetailDialogFragment().apply {
                        arguments = bundle
                    }
                    customAlert.show(childFragmentManager, "Cookies Detail Fragment")
                }
                // Necessary only
                3 -> {
                    // Unlike the Dismissed path, setConsent is not called here.
                    viewModel.rejectOptionalTracking()
                    if (viewModel.hasPendingChanges()) {
                        viewModel.applyChanges()
                    }
                    viewModel.markConsentAnswered()
                    viewModel.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, optIn, "Necessary")

                    onConfirm?.invoke()
                    onDismiss?.invoke()
                    dismiss()
                }
                // Accept everything
                else -> {
                    // Every action code other than 0 to 3 ends up here. The two repository writes
                    // run in launched coroutines that are not awaited, so the steps after them do
                    // not wait for them to finish.
                    val model = viewModel
                    val repository = model.consentRepository
                    CoroutineLauncher.launch { repository.setAnalyticsConsent(true) }
                    CoroutineLauncher.launch { repository.setMarketingConsent(true) }
                    model.trackingEnabled.value = true
                    if (viewModel.hasPendingChanges()) {
                        viewModel.applyChanges()
                    }
                    viewModel.markConsentAnswered()
                    viewModel.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, optIn, "Everything")

                    onConfirm?.invoke()
                    onDismiss?.invoke()
                    dismiss()
                }
            }
        }
    }
}
