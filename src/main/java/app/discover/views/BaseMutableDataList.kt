package app.discover.views

import app.discover2.DiscoverStoreAdapter
import functions.ValueConsumer

/** A bucket row of the Discover list: the adapter of its items, who handles a tapped item and who gets a favourite's item. */
interface BaseMutableDataList {
    val adapter: DiscoverStoreAdapter
    val longClickListener: ItemLongClickHandler?
    val consumer: ValueConsumer?
}
