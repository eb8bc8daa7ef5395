/*
 * Sends the user to the Discover destination with the back stack cleared, built from the
 * fragment's host activity. Every id takes the same path, including values outside 0 to 2, so id
 * changes nothing.
 */
package app.checkout

import app.navigation.Destination
import app.navigation.DestinationBuilder

class DiscoverNavigationAction(
    private val activity: EmbeddedCheckoutFragment,
    private val id: Int
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when this runs.
                val builder = DestinationBuilder(activity.requireActivity())
                builder.destination = Destination.DISCOVER
                // clearStack is set before navigate, so the navigation starts from a cleared
                // stack.
                builder.clearStack = true
                builder.navigate()
            }
            1 -> {
                val builder = DestinationBuilder(activity.requireActivity())
                builder.destination = Destination.DISCOVER
                builder.clearStack = true
                builder.navigate()
            }
            2 -> {
                val builder = DestinationBuilder(activity.requireActivity())
                builder.destination = Destination.DISCOVER
                builder.clearStack = true
                builder.navigate()
            }
            else -> {
                val builder = DestinationBuilder(activity.requireActivity())
                builder.destination = Destination.DISCOVER
                builder.clearStack = true
                builder.navigate()
            }
        }
    }
}
