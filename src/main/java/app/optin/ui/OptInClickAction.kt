/*
 * Handles the opt-in screen's events, and id picks which event an instance serves. Ids 0, 2 and 3
 * receive a clicked View: 0 acts as back, 2 accepts the opt-in and 3 declines it. Id 1 receives a
 * Throwable, shows a servers-busy toast and closes the activity. Any other id receives ViewMargins
 * and toggles the close button, the graphics and the negative button. Accepting and declining both
 * mark the activity as interacted and record a newsletter or push analytics event with the view
 * model's placement.
 */
package app.optin.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import app.main.ViewMargins
import app.rating.ImageLoader
import viewext.setVisible
import wm.MapUtils
import tracking.AnalyticsParam
import tracking.AnalyticsEvent

class OptInClickAction(
    private val activity: OptInActivity,
    private val id: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (id) {
            0 -> handleClick(p1 as View)
            1 -> {
                val th = p1 as Throwable
                // The error itself is not inspected; every failure shows the same toast and ends
                // the activity.
                Toast.makeText(
                    activity,
                    R.string.generic_error_servers_are_busy,
                    Toast.LENGTH_SHORT
                ).show()
                activity.finish()
            }
            2 -> handleClick(p1 as View)
            3 -> handleClick(p1 as View)
            else -> {
                // showGraphics drives both the close button and the graphics block, while the
                // negative button follows its own flag.
                val viewMargins = p1 as ViewMargins
                (activity.binding!!.btnClose as ImageView).setVisible(viewMargins.showGraphics)
                (activity.binding!!.graphics as ConstraintLayout).setVisible(viewMargins.showGraphics)
                ImageLoader.setVisibleOrInvisible(
                    activity.binding!!.btnNegative as Button,
                    (viewMargins.showNegativeButton)
                )
            }
        }
    }

    private fun handleClick(view: View) {
        // These keys are shared by the accept branch: the maps pair dataLayer with the answer
        // text, event with the placement and, for push only, type with "General".
        val dataLayer = AnalyticsParam.ANSWER
        val event = AnalyticsParam.PLACEMENT
        val type = AnalyticsParam.TYPE

        when (id) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                activity.hasInteracted = true
                // Newsletter accepts are tracked only outside onboarding, while push accepts are
                // tracked in both cases.
                if (activity.viewModel().optInType == "newsletter") {
                    if (!activity.isOnboarding) {
                        activity.viewModel().analytics.trackEvent(
                            AnalyticsEvent.CORE_EMAIL_OPTIN,
                            MapUtils.mapOf(
                                Pair(
                                    dataLayer,
                                    "Opt_In"
                                ), Pair(
                                    event,
                                    activity.viewModel().placement()
                                )
                            )
                        )
                    }
                } else if (activity.viewModel().optInType == "push") {
                    activity.viewModel().analytics.trackEvent(
                        AnalyticsEvent.CORE_PUSH_OPTIN, MapUtils.mapOf(
                            Pair(
                                dataLayer,
                                "Opt_In"
                            ), Pair(
                                event,
                                activity.viewModel().placement()
                            ), Pair(
                                type,
                                "General"
                            )
                        )
                    )
                }
                val viewModel = activity.viewModel()
                // Newsletter consent is set when the user came from signup or login, or does not
                // want the newsletter yet. A user who is already subscribed and came another way
                // does not set it again.
                if (viewModel.optInType == "newsletter" &&
                    (viewModel.origin == OnboardingStep.SIGNUP || viewModel.origin == OnboardingStep.LOGIN || !viewModel.userManager.currentUser()
                            .wantsNewsletter())
                ) {
                    viewModel.analytics.setNewsletterConsent(true)
                }

                // A newsletter accept updates the current user and saves the preference. Any other
                // type, not only "push", sets pushOptInRequested to true.
                if (viewModel.optInType == "newsletter") {
                    viewModel.userManager.currentUser().setWantsNewsletter(true)
                    viewModel.saveNewsletterPreference()
                } else {
                    viewModel.pushOptInRequested.setValue(true)
                }
            }
            else -> {
                // "Not now" answers the step too, so onboarding goes on as after accepting.
                activity.hasInteracted = true
                // optOut runs before tracking, and each event records "Opt_Out"; only the push
                // event adds the "General" type.
                activity.viewModel().optOut()
                // This local value shadows the outer event with the same key.
                val event = AnalyticsParam.PLACEMENT

                if (activity.viewModel().optInType == "newsletter") {
                    activity.viewModel().analytics.trackEvent(
                        AnalyticsEvent.CORE_EMAIL_OPTIN,
                        MapUtils.mapOf(
                            Pair(
                                AnalyticsParam.ANSWER,
                                "Opt_Out"
                            ), Pair(event, activity.viewModel().placement())
                        )
                    )
                } else if (activity.viewModel().optInType == "push") {
                    activity.viewModel().analytics.trackEvent(
                        AnalyticsEvent.CORE_PUSH_OPTIN, MapUtils.mapOf(
                            Pair(
                                AnalyticsParam.ANSWER,
                                "Opt_Out"
                            ), Pair(event, activity.viewModel().placement()),
                            Pair(type, "General")
                        )
                    )
                }
            }
        }
    }
}
