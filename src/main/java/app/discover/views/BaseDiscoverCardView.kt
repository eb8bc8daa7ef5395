package app.discover.views

import android.content.Context
import android.widget.FrameLayout
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/** A promo card of the Discover feed; the feed's adapter hands it its row. */
abstract class BaseDiscoverCardView(context: Context) : FrameLayout(context) {
    abstract fun setDiscoverRow(discoverRow: DiscoverRow)
}
