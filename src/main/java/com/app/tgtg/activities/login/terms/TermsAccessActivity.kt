package com.app.tgtg.activities.login.terms

import app.activity.inject.InjectedActivity

class TermsAccessActivity : InjectedActivity(13)
