package com.app.tgtg.activities.postpurchase

import app.activity.inject.InjectedActivity

class PostPurchaseActivity : InjectedActivity(19)
