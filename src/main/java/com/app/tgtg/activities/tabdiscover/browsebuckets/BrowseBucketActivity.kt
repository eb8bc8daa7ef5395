package com.app.tgtg.activities.tabdiscover.browsebuckets

import impressions.ImpressionHelper
import app.activity.inject.InjectedActivity

class BrowseBucketActivity : InjectedActivity(22) {
    lateinit var impressionHelper: ImpressionHelper
}
