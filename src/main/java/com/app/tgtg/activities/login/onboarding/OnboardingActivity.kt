package com.app.tgtg.activities.login.onboarding

import app.activity.inject.InjectedActivity

class OnboardingActivity : InjectedActivity(11)
