/*
 * A slider touch listener that writes the selected times into the working filter only when the
 * user lifts their finger.
 */
package app.filters

import android.text.format.DateFormat
import com.google.android.material.slider.RangeSlider
import filtermodel.TimeRange

class SliderChangeListener(val fragment: FiltersBottomSheetFragment) : RangeSlider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: RangeSlider) = Unit

    /**
     * Updates the working copy's time range in place with the slider values and the device's
     * 24-hour setting, posts it through priceLiveData, then refreshes results.
     */
    override fun onStopTrackingTouch(slider: RangeSlider) {
        val model = fragment.filtersViewModel
        val values = slider.values
        val is24HourFormat = DateFormat.is24HourFormat(fragment.context)
        val filter = model.filtersRepository.previous
        TimeRange.updateRange(filter.timeRange, values)
        filter.timeRange.is24Hour = is24HourFormat
        model.priceLiveData.setValue(filter)
        fragment.refreshResults()
    }
}
