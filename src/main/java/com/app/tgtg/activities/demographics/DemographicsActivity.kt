package com.app.tgtg.activities.demographics

import app.activity.inject.InjectedActivity

class DemographicsActivity : InjectedActivity(2)
