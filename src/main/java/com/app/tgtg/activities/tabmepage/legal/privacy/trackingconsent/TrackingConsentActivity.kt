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
