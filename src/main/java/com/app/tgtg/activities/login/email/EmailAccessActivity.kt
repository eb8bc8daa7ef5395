package com.app.tgtg.activities.login.email

import app.activity.inject.InjectedActivity

class EmailAccessActivity : InjectedActivity(9)
