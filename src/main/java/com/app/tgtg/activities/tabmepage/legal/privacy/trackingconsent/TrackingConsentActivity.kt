/*
 * Lets the user change tracking consent; the draft and the stored preference live in
 * TrackingConsentViewModel. onCreate shows the stored preference on the switch and wires the
 * switch, back key and buttons to listener objects built with this activity. It fetches the
 * consent state only on a first start. finishFlow closes the screen and tells the caller, through
 * the result, whether tracking is stored as allowed. showDetail opens a dialog for one consent
 * category.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.EvriLioBinding
import app.main.BaseActivity
import app.privacy.CookiesDetailDialogFragment
import app.ui.click.DispatchingClickListener
import consent.ConsentCategory
import evrilio.EvriLioClickListener
import evrilio.fetchConsentState
import kotlinx.coroutines.launch
import evrilio.EvriLioBackCallback

/**
 * Tracking consent settings: the switch, accept all, necessary only, and the category details.
 */
class TrackingConsentActivity : BaseActivity(0) {
    val viewModel: TrackingConsentViewModel by viewModels()
    lateinit var binding: EvriLioBinding
    /**
     * Fetched from the provider on every access, so which instance comes back depends on that
     * provider.
     */
    val eventTrackingManager: tracking.EventTrackingManager
        get() = (application as com.app.tgtg.MainApplication).component.eventTrackingManagerProvider.get()

    /** Ends the consent flow, telling the opener whether tracking is now allowed. */
    fun finishFlow() {
        // Opened from the consent dialog: leaving the screen answers the dialog, which then closes.
        if (intent.getBooleanExtra(app.privacy.PrivacyScreen.EXTRA_SHOULD_DISMISS_CONSENT, false)) viewModel.recordDialogAnswered()
        // The flag reflects the stored preference, so a draft that applyConsent has not stored is
        // not included.
        setResult(RESULT_OK, android.content.Intent().putExtra("trackingConsent", viewModel.hasTrackingConsent()))
        finish()
    }

    fun showDetail(category: ConsentCategory) {
        // The category travels as a Parcelable under "Details" in the fragment's arguments.
        CookiesDetailDialogFragment().apply { arguments = Bundle().apply { putParcelable("Details", category) } }
            .show(supportFragmentManager, "Cookies Detail Fragment")
    }

    override fun inject() {
        generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(0, this))
        binding = EvriLioBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Starts from the stored preference, not from a saved draft.
        binding.consentSwitch.isChecked = viewModel.hasTrackingConsent()
        binding.consentSwitch.setOnClickListener(DispatchingClickListener(this, 6, binding))
        binding.btnClose.setOnClickListener(EvriLioClickListener(this, 0))
        binding.btnNecessaryInfo.setOnClickListener(EvriLioClickListener(this, 1))
        binding.btnMarketingInfo.setOnClickListener(EvriLioClickListener(this, 2))
        binding.btnBack.setOnClickListener(EvriLioClickListener(this, 3))
        binding.btnAcceptAll.setOnClickListener(EvriLioClickListener(this, 4))
        binding.btnNecessaryOnly.setOnClickListener(EvriLioClickListener(this, 5))
        // Skipped when restoring from saved state, so a rotation does not repeat the fetch.
        if (savedInstanceState == null) {
            lifecycleScope.launch { viewModel.fetchConsentState() }
        }
    }
}
