package com.app.tgtg.activities.login.optin

import app.activity.inject.InjectedActivity

class OptInActivity : InjectedActivity(12)
