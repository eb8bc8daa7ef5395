package com.app.tgtg.activities.main.fragments.manufacturers.about

import app.activity.inject.InjectedActivity

class ManufacturerAboutActivity : InjectedActivity(16)
