/*
 * Sets up the terms screen around the activity's LoginViewModel. onCreate copies the sign-up
 * inputs from the intent into the view model. It then wires the terms view, the view model
 * observers and the buttons to TermsAccessLambda handlers, and starts loading the country list
 * with the loading view shown. A chosen country comes back through showCountries, which stores it
 * on the view model and hands the country and its terms links to the terms view. binding is set
 * before any handler is registered, and showCountries relies on it being non-null.
 */
package com.app.tgtg.activities.login.terms

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.binding.TermsAccessActivityBinding
import app.checkout2.CountryPickerPopup
import app.events.EventObserver
import app.login.LoadCountriesCoroutine
import app.login.state.SocialLoginData
import app.login.terms.TermsAccessLambda
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.Country
import coroutines.CoroutineLauncher
import viewmodels.FragmentViewModelHelper

/**
 * Sign-up of a Google or Facebook account ([SOCIAL_LOGIN_DATA]) or of a new email ([LoginViewModel.EXTRA_EMAIL]): the
 * user picks a country and accepts its terms.
 */
class TermsAccessActivity : InjectedActivity(13) {
    /**
     * Scoped to this activity by viewModels(), so the sign-up state it holds survives rotation.
     * The handlers reach it through viewModel().
     */
    private val loginViewModel: LoginViewModel by viewModels()
    var binding: TermsAccessActivityBinding? = null
    var popup: CountryPickerPopup? = null

    fun viewModel(): LoginViewModel = loginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TermsAccessActivityBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // Absent for email sign-up. A null value leaves loginType as it was, and only the email
        // extra is used.
        val socialLoginData = intent.getSerializableExtra(SOCIAL_LOGIN_DATA) as SocialLoginData?
        viewModel().socialLoginData = socialLoginData
        socialLoginData?.let { viewModel().loginType = it.loginType }
        viewModel().email = intent.getStringExtra(LoginViewModel.EXTRA_EMAIL)

        val applyMargins = TermsAccessLambda(this, 0)
        addDisposable(marginEmmitter.subscribe { applyMargins(it) })
        // These two calls only set a flag and make the text visible. The links themselves are
        // filled in later by showCountries.
        binding.termsView.setThirdPartyMode(true)
        binding.termsView.showTermsText()
        binding.termsView.setOnChecked(TermsAccessLambda(this, 1))
        val navigate = TermsAccessLambda(this, 2)
        viewModel().navigation.observe(this) { navigate(it) }
        val showCountryList = TermsAccessLambda(this, 3)
        // countries.value is itself an observable holder, so the screen observes the object it
        // holds rather than the outer field.
        viewModel().countries.value.observe(this) { showCountryList(it) }
        viewModel().resultEvent.observe(this, EventObserver(TermsAccessLambda(this, 4)))
        binding.countryField.setOnClickListener(TermsAccessLambda(this, 5)::invoke)
        binding.continueButton.setOnClickListener(TermsAccessLambda(this, 6)::invoke)
        binding.backButton.setOnClickListener(TermsAccessLambda(this, 7)::invoke)

        // Visible while the country list is being requested.
        binding.loading.visibility = View.VISIBLE
        CoroutineLauncher.launch(
            FragmentViewModelHelper.viewModelScope(viewModel()),
            null,
            null,
            LoadCountriesCoroutine(viewModel(), null),
            3
        )
    }

    companion object {
        const val SOCIAL_LOGIN_DATA = "SOCIAL_LOGIN_DATA"

        /** Stores [country] and shows it with its terms; no country shows the placeholder. */
        @JvmStatic
        fun showCountries(activity: TermsAccessActivity, country: Country?) {
            // Assumes onCreate has run, since binding is non-null only from then on.
            val binding = activity.binding!!
            // Stored on the view model so it outlives the activity across rotation, together with
            // the rest of the sign-up state.
            activity.viewModel().country = country
            binding.termsView.setCountry(country)
            // Null means no country is chosen.
            if (country == null) {
                binding.countryField.setText(R.string.terms_no_country_selected)
            } else {
                binding.countryField.text = country.displayName
            }
            // With no country, both links become empty strings, and the consent text is still
            // built from them.
            binding.termsView.showTerms(activity, country?.termsUrl.orEmpty(), country?.privacyUrl.orEmpty())
        }
    }
}
