package com.app.tgtg.activities.tabmepage.legal

import app.activity.inject.InjectedActivity

class LegalActivity : InjectedActivity(28)
