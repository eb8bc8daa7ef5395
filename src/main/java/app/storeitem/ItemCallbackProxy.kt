/*
 * Forwards each RatingViewCallback call to the wrapped listener, and drops the calls when that
 * listener is null.
 */
package app.storeitem

import cc.RatingItem
import cc.RatingViewCallback

class ItemCallbackProxy(private val listener: RatingViewCallback?)  : RatingViewCallback {

    override fun onItemClicked(item: RatingItem, position: Int) {
        listener?.onItemClicked(item, position)
    }

    override fun onPositionChanged(position: Int) {
        listener?.onPositionChanged(position)
    }
}
