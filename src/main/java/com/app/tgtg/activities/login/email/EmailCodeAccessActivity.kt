package com.app.tgtg.activities.login.email

import app.activity.inject.InjectedActivity

class EmailCodeAccessActivity : InjectedActivity(10)
