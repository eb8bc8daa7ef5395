/*
 * Handles back presses for many screens in one callback. The constructor gets a kind code and a
 * target, and handleOnBackPressed switches on the code, casts the target to the matching activity
 * or fragment and runs that screen's exit. Most codes just navigate up. The tracking-consent
 * screen, notification settings, the voucher screens and the web view decide first, based on
 * unsaved changes, an onboarding flag or web history. The callback is created enabled, so it takes
 * back presses as soon as it is registered.
 */
package evrilio

import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import confirmexit.ConfirmExitClickListener
import dialogs.DialogBuilder as ConfirmPopupBuilder
import navigation.WebPageDialog
import navhost.NavigationLookup
import navigation.navigateUp
import sheets.SheetFragment

/**
 * kind selects the branch, and target must be of the type that branch casts to; a mismatch throws
 * ClassCastException, and any kind outside 0 to 14 treats target as a WebViewActivity.
 */
class EvriLioBackCallback(
    private val kind: Int,
    private val target: Any,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val activity = target as TrackingConsentActivity
                // With nothing unsaved the screen just closes with the left-to-right slide;
                // otherwise it records a full decline before leaving.
                if (!activity.viewModel.hasUnsavedChanges()) {
                    activity.finish()
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_left_to_right,
                        R.anim.slide_out_from_left_to_right
                    )
                } else {
                    // All consents are set to false first, then the draft is saved;
                    // hasUnsavedChanges is asked again afterwards, so applyConsent runs only if
                    // changes still remain after saving.
                    activity.viewModel.setAllConsents(false)
                    activity.viewModel.saveDraft()
                    if (activity.viewModel.hasUnsavedChanges()) {
                        activity.viewModel.applyConsent()
                    }
                    activity.viewModel.notifyChanged()
                    // Tracked with the label "Back", which keeps this exit apart from the
                    // EvriLioClickListener paths that send "Dismissed", "Everything" or
                    // "Necessary".
                    activity.eventTrackingManager.trackEvent(
                        AnalyticsEvent.ACTION_TRACKING_OPTIN,
                        AnalyticsParam.OPT_IN,
                        "Back"
                    )
                    activity.finishFlow()
                    activity.finish()
                }
            }
            1 -> (target as TrackingConsentDetailActivity).navigateUp()
            2 -> (target as SettingsActivity).navigateUp()
            3 -> (target as ProfileActivity).navigateUp()
            4 -> (target as EditDataActivity).navigateUp(true)
            5 -> (target as EditAddressActivity).navigateUp(true)
            6 -> (target as HiddenStoresActivity).navigateUp(forceActivityClose = true)
            7 -> {
                val activity = target as NotificationSettingsActivity
                // An enabled save button is taken as the sign of unsaved settings.
                if ((activity.binding.btnSave as Button).isEnabled) {
                    // Unsaved changes: ask before leaving
                    val popup = ConfirmPopupBuilder(activity)
                    popup.setTitle(R.string.notification_settings_confirm_exit_alert_title)
                    popup.setDescription(R.string.notification_settings_confirm_exit_alert_description)
                    popup.setPositiveButton(R.string.notification_settings_confirm_exit_alert_positive_btn)
                    // ConfirmExitClickListener modes 0 and 1 are wired to the positive and
                    // negative buttons respectively.
                    popup.positiveBtnAction = ConfirmExitClickListener(activity, 0)
                    popup.setNegativeButton(R.string.notification_settings_confirm_exit_alert_negative_btn)
                    popup.negativeBtnAction = ConfirmExitClickListener(activity, 1)
                    popup.show()
                } else {
                    activity.navigateUp(forceActivityClose = true)
                }
            }
            8 -> (target as PaymentDetailActivity).navigateUp(true)
            9 -> {
                val activity = target as VoucherClaimedActivity
                // A missing IS_ONBOARDING entry counts as false, so only an explicit true opens
                // the discover page instead of closing.
                val isOnboarding = activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING")
                if (isOnboarding ?: false) {
                    WebPageDialog.openDiscover(activity, true)
                } else {
                    activity.navigateUp(forceActivityClose = true)
                }
            }
            10 -> {
                val activity = target as AddVoucherActivity
                // Same onboarding choice as the claimed-voucher case, but the flag comes from the
                // view model's isOnboarding().
                if (activity.viewModel.isOnboarding()) {
                    WebPageDialog.openDiscover(activity, true)
                } else {
                    activity.navigateUp(true, true)
                }
            }
            11 -> {
                val activity = target as VoucherDetailActivity
                val isOnboarding = activity.getViewModel().savedStateHandle.get<Boolean>("IS_ONBOARDING")
                if (isOnboarding ?: false) {
                    WebPageDialog.openDiscover(activity, true)
                } else {
                    activity.navigateUp(forceActivityClose = true)
                }
            }
            12 -> (target as StoreLoginActivity).navigateUp()
            13 -> {
                val fragment = target as SheetFragment
                // The sheet looks up its navigation and hands it, with the hosting activity, to
                // navigateBack; requireActivity throws if the fragment is not attached.
                val navigation = NavigationLookup.findNavigation(fragment)
                val activity = fragment.requireActivity()
                fragment.navigateBack(navigation, activity)
            }
            14 -> (target as InviteFriendsActivity).navigateUp(forceActivityClose = true)
            else -> {
                val activity = target as WebViewActivity
                // Web history is walked back first. Only when it is exhausted does the screen
                // leave: it opens WebPageDialog when the activity is the root of its task, and
                // otherwise finishes with a slide.
                if (activity.binding.webView.canGoBack()) {
                    activity.binding.webView.goBack()
                } else if (activity.isTaskRoot) {
                    WebPageDialog.open(activity, false)
                } else {
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_left_to_right,
                        R.anim.slide_out_from_left_to_right
                    )
                    activity.finish()
                }
            }
        }
    }
}
