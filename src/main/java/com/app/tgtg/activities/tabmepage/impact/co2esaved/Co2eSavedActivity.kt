package com.app.tgtg.activities.tabmepage.impact.co2esaved

import app.activity.inject.InjectedActivity

class Co2eSavedActivity : InjectedActivity(25)
