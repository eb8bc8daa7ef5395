package com.app.tgtg.activities.helpdesk

import app.activity.inject.InjectedActivity

class HelpCenterActivity : InjectedActivity(4)
