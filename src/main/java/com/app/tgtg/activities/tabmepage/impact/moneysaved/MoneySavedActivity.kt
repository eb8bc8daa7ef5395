package com.app.tgtg.activities.tabmepage.impact.moneysaved

import app.activity.inject.InjectedActivity

class MoneySavedActivity : InjectedActivity(26)
