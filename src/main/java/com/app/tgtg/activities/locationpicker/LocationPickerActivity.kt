package com.app.tgtg.activities.locationpicker

import android.os.Bundle
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.callbacks.ItemChangedCallback
import com.app.tgtg.R
import navigation.WebPageDialog

/** Choosing the location and radius the offers are searched in; from onboarding it goes on to Discover. */
class LocationPickerActivity : InjectedActivity(7) {
    val viewModel: LocationPickerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_picker)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.locationPickerContainer, ItemChangedCallback()).commitNow()
        }
    }

    /** The location is saved: from onboarding the app opens on Discover, otherwise the picker closes. */
    fun onLocationSaved() {
        if (intent.getBooleanExtra(IS_ONBOARDING, false)) {
            WebPageDialog.openDiscover(this, false)
        }
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val IS_ONBOARDING = "IS_ONBOARDING"
        const val IS_NEW_USER = "IS_NEW_USER"
    }
}
