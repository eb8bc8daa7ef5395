package app.discover.views

import app.discover2.BaseItemView
import app.discover2.DiscoverStoreAdapter

/** Handles a tapped item card of a bucket row's [adapter]. */
interface ItemLongClickHandler {
    fun onLongClick(item: BaseItemView, adapter: DiscoverStoreAdapter)
}
