/*
 * Dispatches the terms bottom sheet's callbacks by `kind`: errors dismiss the sheet, operation
 * results map to a toast and dismissal or a retry state, a country tap shows the popup, the
 * consent toggle enables continue, and any other kind starts social login. Social login picks
 * Facebook or Google from the view model's `loginType` and routes the outcome to
 * `LoginResultHandler`, which is how results later come back through the result stream handled by
 * kind 1.
 */
package app.login.terms

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.Toast
import app.login.LoginResultHandler
import app.login.social.GoogleSignInHelper
import app.login.state.LoginType
import app.login.OperationResult
import app.rating.ImageLoader
import viewext.setVisible
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.facebook.login.widget.LoginButton
import kotlin.jvm.internal.Lambda
import login.FacebookLoginHelper

/**
 * `kind` is fixed when the fragment wires the instance; each branch casts its argument to the type
 * its source delivers.
 */
class TermsSheetLambda(
    val fragment: TermsBottomSheetFragment,
    val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                val error = any as Throwable
                // The error is shown before the sheet closes, using the fragment's context, so
                // this must run while the fragment is attached.
                ImageLoader.showError(fragment.requireContext(), error)
                fragment.dismiss()
            }
            1 -> {
                val result = any as OperationResult
                val status = result.status
                // Statuses 2 and 6 fall back to the generic error text when `messageRes` is null;
                // other unlisted statuses fall back to the busy-server text instead.
                val fallbackRes = R.string.generic_err_undefined_error
                val errorRes = result.messageRes
                when (status) {
                    // These states need no handling here
                    1, 3, 5 -> {
                    }
                    2 -> {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.resources.getText(errorRes ?: fallbackRes),
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.dismiss()
                    }
                    // Status 4 undoes what the continue tap did, hiding loading and re-enabling
                    // the button so the user can retry without closing.
                    4 -> {
                        (fragment.binding!!.loading as TGTGLoadingView).setVisible(false)
                        (fragment.binding!!.btnContinue as Button).isEnabled = true
                    }
                    6 -> {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.resources.getText(errorRes ?: fallbackRes),
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.dismiss()
                    }
                    // Status 7 always shows the connectivity text and ignores `messageRes`.
                    7 -> {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.resources
                                .getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.dismiss()
                    }
                    else -> {
                        // Covers status 0, 8 and above: e.g. status 9 with null `messageRes` shows
                        // the busy-server text and then dismisses.
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.resources.getText(
                                errorRes ?: R.string.generic_error_servers_are_busy
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.dismiss()
                    }
                }
            }
            2 -> {
                val view = any as View
                fragment.popup?.showAtLocation(
                    view,
                    Gravity.CENTER,
                    0,
                    0
                )
            }
            3 -> {
                // Continue is enabled only while the consent box is checked.
                val checked = any as Boolean
                (fragment.binding!!.btnContinue as Button).isEnabled = checked
            }
            else -> {
                // Without a network the tap only shows a toast; the button and loading are left
                // unchanged.
                if (ImageLoader.isNetworkAvailable(fragment.requireContext())) {
                    (fragment.binding!!.btnContinue as Button).isEnabled = false
                    (fragment.binding!!.loading as TGTGLoadingView).visibility = View.VISIBLE

                    val viewModel = fragment.viewModel
                    // Any login type other than Facebook goes to Google sign-in.
                    when (viewModel.loginType) {
                        LoginType.FACEBOOK -> {
                            val facebookHelper = FacebookLoginHelper(
                                fragment.requireContext(),
                                fragment.binding!!.btnFacebookLogin as LoginButton
                            )
                            // The helper is stored on the view model so the result callback can
                            // reach it after this call returns.
                            viewModel.facebookLoginHelper = facebookHelper
                            facebookHelper.callback = LoginResultHandler(viewModel)
                            // Clicking the hidden Facebook button programmatically starts the
                            // Facebook flow.
                            facebookHelper.loginButton.performClick()
                        }
                        else -> {
                            val googleHelper = GoogleSignInHelper(fragment.requireActivity())
                            viewModel.googleLoginHelper = googleHelper
                            googleHelper.callback = LoginResultHandler(viewModel)

                            // The activity, not the fragment, starts the sign-in intent, so the
                            // result arrives in the activity's `onActivityResult` with this
                            // request code.
                            val intent = googleHelper.googleSignInClient.signInIntent
                            googleHelper.activity.startActivityForResult(intent, 4321)
                        }
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.resources
                            .getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
