/*
 * Observes two streams for the opt-in activity, and resultCode picks how each value is read. For 0
 * the value is a TermsNavigationAction, and only a StartActivityAction leads anywhere; the
 * onboarding and interaction flags choose whether to open the target, mark the flow completed or
 * just close. For other codes the value is a Boolean. True requests notification permission on API
 * 33 and up unless it was recorded as permanently denied, and otherwise shows a confirmation
 * popup. False closes the screen.
 */
package app.optin.ui

import android.os.Build
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import app.listeners.ReferralClickListener
import app.checkout2.ConfirmPopupBuilder
import app.db.orders.AppSettings2
import app.navigation.TermsNavigationAction
import app.navigation.StartActivityAction

class OptInObserver(
    private val activity: OptInActivity,
    private val resultCode: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        val activity = activity

        when (resultCode) {
            0 -> {
                val navigationAction = value as TermsNavigationAction

                // Any other TermsNavigationAction is ignored.
                if (navigationAction is StartActivityAction) {
                    if (!activity.isOnboarding) {
                        // Outside onboarding this screen finishes, so it is not kept under the
                        // opened activity.
                        activity.finish()
                        activity.startActivity(
                            navigationAction.createIntent(activity)
                        )

                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left
                        )

                    } else if (activity.isOnboarding && !activity.isSkipped && activity.hasInteracted) {
                        // The completed flag is written before the next activity starts, and this
                        // activity is not finished in this branch.
                        AppSettings2.setOptInFlowCompleted(true)

                        activity.startActivity(
                            navigationAction.createIntent(activity)
                        )

                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left
                        )

                    } else {
                        // Reached during onboarding when the step was skipped or no button was
                        // pressed; it closes with a slide-down.
                        activity.finish()
                        activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
                    }
                }
            }
            else -> {
                val bool = value as Boolean
                if (bool) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // versions go straight to the popup.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (!AppSettings2.appsettings.getBoolean(
                                "notificationPermissionPermanentlyDenied",
                                false
                            )
                        ) {
                            activity.requestPermissionLauncher.launch(
                                "android.permission.POST_NOTIFICATIONS"
                            )
                            // Returning here means the popup is not shown in the same pass as the
                            // permission request.
                            return
                        }
                    }

                    val builder = ConfirmPopupBuilder(activity)
                    builder.setTitleRes(R.string.order_card_push_alert_title)
                    builder.setDescriptionRes(R.string.order_card_push_alert_description)
                    builder.setPositiveTextRes(R.string.order_card_push_alert_positive_btn)
                    // Only the positive button gets a listener here; the negative button only gets
                    // its text and a non-all-caps style.
                    builder.onPositiveClick = ReferralClickListener(13, activity)
                    builder.setNegativeTextRes(R.string.order_card_push_alert_negative_btn)
                    builder.negativeAllCaps = false
                    builder.show()
                } else {
                    activity.finish()
                    activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
                }
            }
        }
    }
}
