/*
 * Shows the third-party login terms as a bottom sheet: it binds its views by hand, shows loading,
 * subscribes to the shared `LoginViewModel`'s countries, error and result streams, starts loading
 * countries, and wires the country field, consent view and continue button to `TermsSheetLambda`
 * kinds. The view model is scoped to the hosting activity, so state such as `country` and
 * `loginType` is shared with other login screens. `updateCountry` writes a chosen country to that
 * view model and refreshes the consent view. Everything after `onCreateView` assumes `binding` is
 * set.
 */
package app.login.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import tracking.AnalyticsEvent
import app.checkout.BaseBottomSheetFragment
import app.checkout2.CountryPickerPopup
import coroutines.CoroutineLauncher
import app.events.EventObserver
import viewmodels.FragmentViewModelHelper
import app.login.LoadCountriesCoroutine
import app.observers.IndexedObserver
import extensions.setOnClick
import androidx.viewbinding.ViewBindings.findChildViewById
import app.binding.TermsBottomSheetBinding
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Country
import com.facebook.login.widget.LoginButton

class TermsBottomSheetFragment : BaseBottomSheetFragment(3) {

    /**
     * Set only by a successful `onCreateView`; every later access uses `!!`.
     */
    var binding: TermsBottomSheetBinding? = null

    /**
     * `activityViewModels` makes this fragment share the activity's `LoginViewModel` instance
     * instead of creating its own.
     */
    val viewModelDelegate = activityViewModels<LoginViewModel>()
    val viewModel: LoginViewModel
        get() = viewModelDelegate.value

    /**
     * Shown by `TermsSheetLambda` kind 2; while null, tapping the country field does nothing.
     */
    var popup: CountryPickerPopup? = null

    /**
     * Views are looked up one by one, and `missingId` is moved forward before each lookup, so a
     * failure reports the first absent view: if `btnContinue` and `btnFacebookLogin` exist but
     * `countryTitle` does not, the exception names `countryTitle`.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saved: Bundle?): View {
        val view = inflater.inflate(R.layout.terms_bottom_sheet, container, false)
        // Tracks the id reported when a required child view is missing
        var missingId = R.id.btnContinue
        val btnContinue = findChildViewById(view, R.id.btnContinue) as Button?
        if (btnContinue != null) {
            missingId = R.id.btnFacebookLogin
            val btnFacebookLogin = findChildViewById(view, R.id.btnFacebookLogin) as LoginButton?
            if (btnFacebookLogin != null) {
                missingId = R.id.countryTitle
                val countryTitle = findChildViewById(view, R.id.countryTitle) as TextView?
                if (countryTitle != null) {
                    missingId = R.id.etCountryText
                    val etCountryText = findChildViewById(view, R.id.etCountryText) as TextView?
                    if (etCountryText != null) {
                        missingId = R.id.loading
                        val loading = findChildViewById(view, R.id.loading) as TGTGLoadingView?
                        if (loading != null) {
                            missingId = R.id.termsView
                            val termsView = findChildViewById(view, R.id.termsView) as TermsConsentView?
                            if (termsView != null) {
                                missingId = R.id.title
                                val title = findChildViewById(view, R.id.title) as TextView?
                                if (title != null) {
                                    // The root is cast to `ConstraintLayout`, so the layout's top
                                    // element must be one.
                                    val newBinding = TermsBottomSheetBinding(
                                        view as ConstraintLayout,
                                        btnContinue,
                                        btnFacebookLogin,
                                        countryTitle,
                                        etCountryText,
                                        loading,
                                        termsView,
                                        title
                                    )
                                    binding = newBinding
                                    return newBinding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the exception identify
        // the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Loading starts visible; in the shown code `TermsSheetLambda` hides it on result status 4.
     */
    override fun onViewCreated(view: View, saved: Bundle?) {
        super.onViewCreated(view, saved)

        (binding!!.loading as TGTGLoadingView).visibility = View.VISIBLE

        val loginViewModel = viewModel
        // Observers use this fragment as lifecycle owner, so they stop when it is destroyed.
        loginViewModel.countries.value.observe(
            this,
            IndexedObserver(2, this)
        )
        // `EventObserver` wraps both streams; kind 0 handles errors and kind 1 handles results.
        loginViewModel.errorEvent.observe(
            this,
            EventObserver(TermsSheetLambda(this, 0))
        )
        loginViewModel.resultEvent.observe(
            this,
            EventObserver(TermsSheetLambda(this, 1))
        )

        // Country loading starts only after the observers are registered, and it runs in the
        // activity-scoped view model's scope.
        CoroutineLauncher.launch(
            FragmentViewModelHelper.viewModelScope(loginViewModel),
            null,
            null,
            LoadCountriesCoroutine(loginViewModel, null),
            3
        )

        (binding!!.etCountryText as TextView).setOnClick(TermsSheetLambda(this, 2))

        (binding!!.termsView as TermsConsentView).apply {
            // Third-party mode is set before the terms text is shown; checking the consent box
            // drives the continue button through kind 3.
            setThirdPartyMode(true)
            showTermsText()
            setOnChecked(TermsSheetLambda(this@TermsBottomSheetFragment, 3))
        }

        (binding!!.btnContinue as Button).setOnClick(TermsSheetLambda(this, 4))

        // The screen view is reported each time the view is created.
        viewModel.trackEvent(AnalyticsEvent.SCREEN_THIRDPARTY_TERMS, null)
    }

    companion object {
        @JvmStatic
        fun updateCountry(fragment: TermsBottomSheetFragment, country: Country?) {
            fragment.viewModel.country = country
            (fragment.binding!!.termsView as TermsConsentView).setCountry(country)

            when (country) {
                // With no country the field shows a placeholder and the terms receive empty URLs.
                null -> {
                    (fragment.binding!!.etCountryText as TextView).setText(R.string.terms_no_country_selected)
                    (fragment.binding!!.termsView as TermsConsentView).showTerms(fragment.requireActivity(), "", "")
                }
                else -> {
                    (fragment.binding!!.etCountryText as TextView).text = country.displayName
                    (fragment.binding!!.termsView as TermsConsentView).showTerms(
                        fragment.requireActivity(),
                        country.termsUrl.orEmpty(),
                        country.privacyUrl.orEmpty()
                    )
                }
            }
        }
    }
}
