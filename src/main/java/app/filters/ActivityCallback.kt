package app.filters

import app.preferences.CollectionTimeRange
import com.google.android.material.slider.RangeSlider

/** Kind 0: while the pick-up time slider moves, its description follows the chosen range. */
class ActivityCallback(private val kind: Int, private val fragment: FiltersBottomSheetFragment) : RangeSlider.OnChangeListener {
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        val binding = fragment.binding ?: return
        val values = slider.values
        binding.collectionTimeDescription.text =
            fragment.formatCollectionTime(CollectionTimeRange(values[0], values[values.size - 1]))
    }
}
