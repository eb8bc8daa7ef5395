package com.app.tgtg.activities.main.fragments.manufacturers.about

import android.os.Bundle
import app.activity.inject.InjectedActivity
import app.binding.AboutLayoutBinding
import com.app.tgtg.R

/** The manufacturer (parcel) tab's "about" page, opened from the about row of the parcel list. */
class ManufacturerAboutActivity : InjectedActivity(16) {
    lateinit var binding: AboutLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutLayoutBinding(layoutInflater.inflate(R.layout.about_layout, null))
        setContentView(binding.root)
    }
}
