/*
 * Runs one of several callbacks for the email-code login screen, chosen by the integer kind fixed
 * at construction, and casts the single argument to the type that kind expects. Kind 0 finishes a
 * navigation request, 1 reacts to a PIN check result and counts failures on the activity, 2
 * applies window margins, 3 builds and shows the email help popup, 4 clears the PIN field, and any
 * other kind triggers back navigation. Kinds 0, 1, 2 and 4 read the activity's binding with !!, so
 * they must only run while that binding is set.
 */
package app.ui.callbacks

import extensions.dpToPx
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.actions.ActionClickListener
import tracking.AnalyticsEvent
import app.callback.Callback
import app.checkout2.ConfirmPopupBuilder
import app.checkout2.EmailHelpPopup
import app.listeners.ReferralClickListener
import app.login.OperationResult
import app.main.ViewMargins
import app.navigation.StartActivityAction
import app.navigation.TermsNavigationAction
import app.rating.ImageLoader
import extensions.setOnClick
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Lambda

// Callbacks of the email code screen; [kind] selects navigation, PIN result, insets or one of the click handlers.
class EmailCodeAccessAction(private val activity: EmailCodeAccessActivity,
                            private val kind: Int) : Lambda<Any>(1), Function1<Any, Any> {

    override fun invoke(navAction: Any): Any {
        when (kind) {
            0 -> {
                val action = navAction as TermsNavigationAction
                // The progress bar is hidden for every navigation action, even ones that are not
                // StartActivityAction and so start nothing.
                activity.binding!!.progressBar.visibility = View.GONE
                if (action is StartActivityAction) {
                    activity.startActivity(action.createIntent(activity))
                    // fromLeft picks the slide direction, and the call must follow startActivity
                    // so the transition applies to that launch.
                    if (action.fromLeft)
                        activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                    else
                        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                    // clearTask wins over removeTask when both are set; with neither set, the
                    // current activity stays in the back stack.
                    if (action.clearTask)
                        activity.finishAffinity()
                    else if (action.removeTask)
                        activity.finishAndRemoveTask()
                }
                return Unit
            }
            1 -> {
                val result = navAction as OperationResult
                // Only status 2 is handled; any other status returns without touching the UI.
                if (result.status == 2) {
                    activity.binding!!.progressBar.visibility = android.view.View.GONE
                    // The post-increment compares the old count: if attempts starts at 0, failures
                    // one to three show the inline error and the fourth and later ones open the
                    // popup.
                    if (activity.attempts++ < 3) {
                        activity.binding!!.errorText.visibility = android.view.View.VISIBLE
                        activity.binding!!.errorIcon.visibility = android.view.View.VISIBLE
                        activity.binding!!.pinInput.background = activity.getDrawable(R.drawable.signup_input_text_field_error)

                    } else {
                        ImageLoader.hideKeyboard(activity)

                        val confirmPopupBuilder = ConfirmPopupBuilder(activity)
                        confirmPopupBuilder.setTitleRes(R.string.email_login_pin_error_popup_title)
                        confirmPopupBuilder.setDescriptionRes(R.string.email_login_pin_error_popup_message)
                        confirmPopupBuilder.setPositiveTextRes(R.string.email_login_pin_error_popup_button)
                        confirmPopupBuilder.onPositiveClick = ReferralClickListener(12, activity)
                        confirmPopupBuilder.show()

                        // The screen event is tracked only on the popup path, not for inline
                        // errors.
                        activity.viewModel().trackScreen(AnalyticsEvent.SCREEN_LOGIN_CODE_ATTEMPT_ERROR, null)
                    }
                }
                return Unit
            }
            2 -> {
                val viewMargins = navAction as ViewMargins
                // The top inset goes to the header and the bottom inset to the content, so each
                // edge is adjusted on a different view.
                ImageLoader.setTopMargin(activity.binding!!.header, viewMargins.top)
                ImageLoader.setBottomMargin(activity.binding!!.content, viewMargins.bottom)
                return Unit
            }
            3 -> {
                // Without a stored email there is nothing to put in the explanation text, so no
                // popup is shown.
                val email = activity.viewModel().email ?: return Unit
                val popup = EmailHelpPopup(activity)
                val size = Point()
                activity.windowManager.defaultDisplay.getSize(size)
                // Width is the screen width less 64.dpToPx(), capped at 400.dpToPx(); for example,
                // if size.x is 1080 and those calls give 192 and 1200, the width is 888 and the
                // cap is not reached.
                var width = size.x - 64.dpToPx()
                val maxWidth = 400.dpToPx()
                if (width > maxWidth) width = maxWidth
                val popupWindow = PopupWindow(popup, width, LinearLayout.LayoutParams.WRAP_CONTENT)

                popupWindow.animationStyle = R.anim.fade_in_duration_500
                popupWindow.showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
                popupWindow.isFocusable = true
                // The height limit uses the same 64.dpToPx() margin against the screen height and
                // is applied only after the layout is inflated into the popup.
                val maxHeight = size.y - 64.dpToPx()

                View.inflate(popup.context, R.layout.email_login_help_popup, popup)

                popup.maxHeight = maxHeight

                // tvEmail is looked up as nullable, so a layout without it leaves the text unset
                // instead of failing.
                val tvEmail: TextView? = popup.findViewById(R.id.tvEmail)
                if (tvEmail != null) {
                    val formatString = popup.resources.getString(R.string.no_email_popup_explanation)
                    // The stored email fills the placeholder of the format string.
                    tvEmail.text = String.format(formatString, email)
                }

                // Unlike tvEmail, these two lookups are not null-checked, so the inflated layout
                // must contain btnChangeEmail and btnClose.
                popup.findViewById<View>(R.id.btnChangeEmail).setOnClick(ActionClickListener(popupWindow, 17, activity))
                popup.findViewById<View>(R.id.btnClose).setOnClick(Callback(20,popupWindow))

                ImageLoader.showPopup(popupWindow)

            }
            4 -> {
                (activity.binding!!.pinInput as TextInputEditText).setText("")
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
        // Kind 3, kind 4 and the back-press branch all reach this shared return.
        return Unit
    }
}
