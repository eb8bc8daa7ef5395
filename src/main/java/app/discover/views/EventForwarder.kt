/*
 * Routes item events to a BaseMutableDataList. Type 0 treats the event as a BaseItemView and hands
 * it, with the adapter, to the long-click handler; other types pass a FavoriteClickEvent to the
 * consumer. Missing listeners drop the event.
 */
package app.discover.views

import app.discover2.BaseItemView
import app.discover.items.FavoriteClickEvent
import functions.ValueConsumer as EventConsumer

internal class EventForwarder(
    private val parent: BaseMutableDataList,
    private val type: Int
) : EventConsumer {
    override fun accept(event: Any?) {
        when (type) {
            0 -> {
                (event as BaseItemView).let { item ->
                    parent.longClickListener?.let {
                        (it as ItemLongClickHandler).onLongClick(item, parent.adapter)
                    }
                }
            }
            else -> {
                (event as FavoriteClickEvent).let {
                    parent.consumer?.accept(it)
                }
            }
        }
    }

}
