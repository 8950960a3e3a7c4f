/*
 * Callback that sets the time range label and the slider positions from a filter state; it needs
 * the fragment's binding to be non-null.
 */
package app.filters

import filtermodel.FilterState

class FilterSliderUpdater(val fragment: FiltersBottomSheetFragment) : (FilterState) -> Unit {
    override fun invoke(filter: FilterState) {
        fragment.binding!!.apply {
            val sliderValues = filter.timeRange
            // The label is built from the whole time range object, while the slider takes only its
            // range values.
            val timeRange = sliderValues.range
            timeRangeLabel.text = fragment.collectionTimeLabel(sliderValues)
            collectionTimePicker.values = timeRange
        }
    }
}
