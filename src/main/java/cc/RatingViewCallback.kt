/*
 * Receives rating row taps and changes of the shown position.
 */
package cc

interface RatingViewCallback {
    fun onItemClicked(item: RatingItem, position: Int)

    fun onPositionChanged(position: Int)
}
