package com.app.tgtg.activities.orderview

import android.os.Bundle
import app.binding.ManufacturerOrderBinding
import helpcenter.HelpCenterRepository
import app.activity.inject.InjectedActivity

class ManufacturerOrderActivity : InjectedActivity(17) {
    lateinit var helpCenterRepository: HelpCenterRepository
    lateinit var binding: ManufacturerOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManufacturerOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
