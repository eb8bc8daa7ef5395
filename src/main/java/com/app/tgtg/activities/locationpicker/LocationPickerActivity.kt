package com.app.tgtg.activities.locationpicker

import app.activity.inject.InjectedActivity

class LocationPickerActivity : InjectedActivity(7)
