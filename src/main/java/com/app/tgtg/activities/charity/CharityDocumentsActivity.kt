package com.app.tgtg.activities.charity

import app.activity.inject.InjectedActivity

class CharityDocumentsActivity : InjectedActivity(0)
