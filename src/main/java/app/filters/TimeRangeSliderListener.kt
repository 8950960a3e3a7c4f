/*
 * A slider change listener that keeps the time label current while the slider moves, without
 * changing the filter.
 */
package app.filters

import android.text.format.DateFormat
import app.databinding.FiltersBottomSheetBinding
import com.google.android.material.slider.RangeSlider
import filtermodel.TimeRange

class TimeRangeSliderListener(val binding: FiltersBottomSheetBinding, val fragment: FiltersBottomSheetFragment) : RangeSlider.OnChangeListener {
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        val values = slider.values
        val is24HourFormat = DateFormat.is24HourFormat(fragment.context)
        // A new TimeRange built from the slider values is used only for the label; the working
        // copy changes in SliderChangeListener when the touch ends.
        binding.timeRangeLabel.text = fragment.collectionTimeLabel(TimeRange(values, is24HourFormat))
    }
}
