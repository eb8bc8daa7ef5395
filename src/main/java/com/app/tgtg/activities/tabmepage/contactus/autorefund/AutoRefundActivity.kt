package com.app.tgtg.activities.tabmepage.contactus.autorefund

import app.activity.inject.InjectedActivity

class AutoRefundActivity : InjectedActivity(24)
