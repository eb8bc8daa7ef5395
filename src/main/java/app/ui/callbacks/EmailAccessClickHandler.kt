/*
 * One callback class serves several roles on the email access screen, selected by type. Type 0
 * handles navigation actions, 1 handles login operation results, 2 applies margins, and any other
 * type treats its argument as a clicked view. Each branch casts its argument, so a mismatched type
 * and argument throws ClassCastException. For type 3, clicks validate the email field before
 * sending a login email through the view model. Other click types act as a back press.
 */
package app.ui.callbacks

import android.view.View
import android.widget.Toast

import androidx.lifecycle.viewModelScope
import app.checkout2.ConfirmPopupBuilder
import app.login.OperationResult
import app.main.ViewMargins
import app.navigation.StartActivityAction
import app.navigation.TermsNavigationAction as NavigationAction
import app.rating.ImageLoader.Companion.hideKeyboard
import app.rating.ImageLoader.Companion.isInvalidEmail
import app.rating.ImageLoader.Companion.setBottomMargin
import app.rating.ImageLoader.Companion.setTopMargin
import tracking.AnalyticsEvent

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.email.EmailAccessActivity

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.text.trim

import kotlinx.coroutines.launch

class EmailAccessClickHandler(val activity: EmailAccessActivity, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                // Progress is hidden for every navigation action, but only a StartActivityAction
                // actually navigates.
                arg as NavigationAction
                activity.binding!!.progress.visibility = (View.GONE)

                if (arg is StartActivityAction) {
                    activity.startActivity(arg.createIntent(activity))

                    // The transition is set right after startActivity so it applies to that
                    // launch; fromLeft picks the left-to-right slide pair.
                    if (arg.fromLeft) {
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_left_to_right,
                            R.anim.slide_out_from_left_to_right
                        )
                    }
                    else {
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }

                    // finishAffinity closes this activity and those below it in the task, leaving
                    // only the newly started screen.
                    if (arg.clearTask) {
                        activity.finishAffinity()
                    }
                }
            }
            1 -> {
                val event = arg as OperationResult
                // Code 8 gets the too-many-attempts dialog, whose button finishes the activity
                // rather than going back.
                if (event.code == 8) {
                    hideKeyboard(activity)

                    val popup = ConfirmPopupBuilder(activity)
                    popup.setTitleRes(R.string.email_login_too_many_attempts_title)
                    popup.setDescriptionRes(R.string.email_login_too_many_attempts_body)
                    popup.setPositiveTextRes(R.string.email_login_too_many_attempts_button)
                    popup.setPositiveClickListener {
                        activity.finish()
                    }
                    popup.show()
                    activity.viewModel.track(AnalyticsEvent.SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR, null)
                } else {
                    // For any other code the message is shown only if non-null, but the back press
                    // happens either way.
                    event.message?.let {
                        Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                    }
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            2 -> {
                val margins = arg as ViewMargins
                // The top value goes to the header and the bottom value to the content.
                setTopMargin(activity.binding!!.header, margins.top)
                setBottomMargin(activity.binding!!.content, margins.bottom)
            }
            3 -> {
                // Types 3 and above both route clicks to onClick, which then branches on type
                // again.
                onClick(arg as View)
            }
            else -> {
                onClick(arg as View)
            }
        }
    }

    fun onClick(view: View) {
        when (type) {
            3 -> {
                var isValid = true
                // Validation runs only for non-null text; empty text, whitespace-only text such as
                // "  " (trimmed to "") or an address isInvalidEmail rejects all show the error.
                if (activity.binding!!.emailField.text != null) {
                    if (activity.binding!!.emailField.text!!.isNotEmpty()) {
                        val text = activity.binding!!.emailField.text!!.toString().trim()
                        if (text.isEmpty() || isInvalidEmail(text)) {
                            activity.showError(true)
                            isValid = false
                        }
                    } else {
                        activity.showError(true)
                        isValid = false
                    }
                }

                if (isValid) {
                    activity.binding!!.progress.visibility = (View.VISIBLE)
                    val viewModel: LoginViewModel = activity.viewModel
                    val email = activity.binding!!.emailField.text.toString().trim()
                    // The trimmed address is stored on the view model as well as sent.
                    viewModel.email = email
                    // The send runs in the view model's scope, so it outlives this click and is
                    // cancelled when the view model is cleared; the keyboard is hidden without
                    // waiting for it.
                    viewModel.viewModelScope.launch {
                        viewModel.sendLoginEmail(email)
                    }
                    hideKeyboard(activity)
                }
            }
            else -> {
                // Any click type other than 3 just goes back.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
