package com.app.tgtg.activities.storeview

import app.activity.inject.InjectedActivity

class StoreViewActivity : InjectedActivity(21)
