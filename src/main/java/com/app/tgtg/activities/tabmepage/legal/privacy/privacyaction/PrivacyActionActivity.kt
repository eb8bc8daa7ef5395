package com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction

import app.activity.inject.InjectedActivity

class PrivacyActionActivity : InjectedActivity(29)
