/*
 * Rewrites the distance label from LocationPickerView.formatDistance each time the slider value
 * changes.
 */
package app.callbacks

import android.widget.TextView
import com.google.android.material.slider.Slider
import app.binding.LoyaltyCardBannerBinding
import app.storeview.LocationPickerView
import listeners.SliderValueListener

class RangeSliderListener(
    private val fragment: LocationPickerView
) : SliderValueListener<Slider> {
    override fun onValueChange(slider: Slider, value: Float) {
        // toInt truncates, so a slider value of 4.9 is shown as 4.
        val stampValue = value.toInt()
        ((fragment.binding.device as LoyaltyCardBannerBinding).stampsBox as TextView).setText(LocationPickerView.formatDistance(stampValue))
    }
}
