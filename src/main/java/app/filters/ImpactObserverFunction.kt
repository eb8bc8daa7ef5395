package app.filters

import app.binding.FiltersBottomSheetBinding
import app.preferences.CollectionTimeRange
import com.google.android.material.slider.RangeSlider

/** When the user lets go of the pick-up time slider, the range is stored and published, and the count refreshed. */
class ImpactObserverFunction(
    private val binding: FiltersBottomSheetBinding,
    private val fragment: FiltersBottomSheetFragment,
) : RangeSlider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: RangeSlider) = Unit

    override fun onStopTrackingTouch(slider: RangeSlider) {
        val values = binding.collectionTimePicker.values
        val preferences = fragment.filtersViewModel.filterState.preferences
        preferences.collectionTimes = CollectionTimeRange(values[0], values[values.size - 1])
        fragment.filtersViewModel.collectionTimes.value.value = preferences
        fragment.refreshResultsButton()
    }
}
