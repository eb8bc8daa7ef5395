package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import android.os.Bundle
import androidx.activity.viewModels
import app.binding.EvriLioBinding
import app.main.BaseActivity
import app.ui.click.DispatchingClickListener

/** Tracking consent settings: one switch whose state is stored as the consent on each click. */
class TrackingConsentActivity : BaseActivity(0) {
    val viewModel: TrackingConsentViewModel by viewModels()
    lateinit var binding: EvriLioBinding
    val eventTrackingManager: tracking.EventTrackingManager
        get() = (application as com.app.tgtg.MainApplication).component.eventTrackingManagerProvider.get()

    /** Ends the consent flow, telling the opener whether tracking is now allowed. */
    fun finishFlow() {
        setResult(RESULT_OK, android.content.Intent().putExtra("trackingConsent", viewModel.hasTrackingConsent()))
    }

    override fun inject() {
        generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        binding = EvriLioBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.consentSwitch.isChecked = viewModel.hasTrackingConsent()
        binding.consentSwitch.setOnClickListener(DispatchingClickListener(this, 6, binding))
    }
}
