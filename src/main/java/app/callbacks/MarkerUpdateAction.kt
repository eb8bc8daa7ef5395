/*
 * Callback that passes its stored coordinate to the overlay's setRadius. Both branches do the
 * same, so the action code does not change the outcome, and invoke returns Unit.
 */
package app.callbacks

import app.storeview.LocationPickerView
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class MarkerUpdateAction(
    private val fragment: LocationPickerView,
    private val coordinate: Double,
    private val action: Int
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                (fragment.binding.pauseableLayout as LocationPickerOverlay).setRadius(coordinate)
            }
            else -> {
                (fragment.binding.pauseableLayout as LocationPickerOverlay).setRadius(coordinate)
            }
        }
        return Unit
    }
}
