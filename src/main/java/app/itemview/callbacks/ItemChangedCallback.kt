package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import tracking.AnalyticsEvent
import tracking.AnalyticsParam

/** Forwards a module's tracking event to the item screen's view model (kind 0). */
class ItemChangedCallback(val activity: ItemViewActivity, val kind: Int) :
    (AnalyticsEvent, Map<AnalyticsParam, Any?>) -> Unit {
    override fun invoke(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        activity.getViewModel().trackEvent(event, params)
    }
}
