/*
 * Dispatches each callback of the terms access screen by `kind`: it applies inset margins, toggles
 * the continue button, runs navigation, receives the loaded countries, closes the screen on error
 * results, shows the country popup, or starts the continue coroutine. Each branch casts its
 * argument to the one type it expects, so an instance must be wired only to a source that delivers
 * that type. Every branch that touches views dereferences `activity.binding` with `!!`, so
 * callbacks must arrive only while the binding exists. Branch 3 creates the popup that branch 5
 * shows; until then branch 5 does nothing.
 */
package app.login.terms

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.checkout2.CountryPickerPopup
import coroutines.CoroutineLauncher
import viewmodels.FragmentViewModelHelper
import app.login.ContinueTermsCoroutine
import app.login.OperationResult
import app.main.ViewMargins
import app.navigation.StartActivityAction
import app.navigation.TermsNavigationAction
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Country
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

/**
 * The single `(Any?) -> Unit` signature lets one class serve as observer or click handler for
 * every role; `kind` is fixed at construction and picks the branch.
 */
class TermsAccessLambda(
    val activity: TermsAccessActivity,
    val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                // Insets push the header down by the top value and the scrolling content up by the
                // bottom value, so neither sits under the system bars.
                val margins = any as ViewMargins
                val binding = activity.binding!!
                ImageLoader.setTopMargin(binding.header as ConstraintLayout, margins.top)
                ImageLoader.setBottomMargin(binding.content as ScrollView, margins.bottom)
            }
            1 -> {
                // The button mirrors the delivered flag exactly, so it is disabled whenever
                // `false` arrives.
                val continueEnabled = any as Boolean
                (activity.binding!!.continueButton as Button).isEnabled = continueEnabled
            }
            2 -> {
                // Only `StartActivityAction` is acted on; any other navigation action is ignored.
                val action = any as TermsNavigationAction
                when (action) {
                    is StartActivityAction -> {
                        activity.startActivity(action.createIntent(activity))
                        // The slide animation must be set right after `startActivity` for it to
                        // apply to this transition.
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                        // With `clearTask`, `finishAffinity` closes this activity and the ones
                        // below it in the task, so back does not return to the terms screen.
                        if (action.clearTask) {
                            activity.finishAffinity()
                        }
                    }
                    else -> {
                    }
                }
            }
            3 -> {
                // Country data arrival ends loading whether or not the list is usable.
                val countries = any as ArrayList<Country>

                (activity.binding!!.loading as TGTGLoadingView).visibility = View.GONE

                // An empty list leaves nothing to pick, so the user sees a generic error and
                // leaves the screen.
                if (countries.isEmpty()) {
                    Toast.makeText(
                        activity,
                        R.string.generic_err_undefined_error,
                        Toast.LENGTH_SHORT
                    )
                        .show()

                    activity.onBackPressedDispatcher.onBackPressed()
                } else {
                    // Picking a country in the popup feeds it back through `showCountries`, the
                    // same path used for the default below.
                    val onCountrySelected = { picked: Country -> TermsAccessActivity.showCountries(activity, picked) }
                    activity.popup = CountryPickerPopup(activity, countries, onCountrySelected)
                    // The default country is stored on the view model before display, which
                    // satisfies the country check in branch 6 without any user pick.
                    activity.viewModel().country = ImageLoader.findDefaultCountry(activity, countries)
                    TermsAccessActivity.showCountries(activity, activity.viewModel().country)
                }
            }
            4 -> {
                val result = any as OperationResult
                // Only status 2 is handled; every other status passes without effect.
                when (result.status) {
                    // Status 2 is an error that closes the screen
                    2 -> {
                        // Without a message resource no toast appears, but the screen still
                        // closes.
                        result.messageRes?.let {
                            Toast.makeText(
                                activity,
                                it,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }

                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
            5 -> {
                val view = any as View
                // The safe call means a tap before branch 3 has built the popup is silently
                // dropped.
                activity.popup?.showAtLocation(
                    view,
                    Gravity.CENTER,
                    0,
                    0
                )
            }
            6 -> {
                val viewModel = activity.viewModel()
                // Needs a country and social login data or a typed email; otherwise the tap does nothing.
                if (viewModel.country != null && (viewModel.socialLoginData != null || viewModel.email != null)) {
                    // The coroutine runs in the view model's scope, so it is tied to the view
                    // model's lifetime rather than to this click.
                    CoroutineLauncher.launch(
                        FragmentViewModelHelper.viewModelScope(viewModel),
                        null,
                        null,
                        ContinueTermsCoroutine(viewModel, null),
                        3
                    )
                }
            }
            else -> {
                // Any `kind` outside 0 to 6 simply goes back.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
