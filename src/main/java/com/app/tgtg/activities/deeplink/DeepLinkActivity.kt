package com.app.tgtg.activities.deeplink

import app.activity.inject.InjectedActivity

class DeepLinkActivity : InjectedActivity(1)
