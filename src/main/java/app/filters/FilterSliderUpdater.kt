package app.filters

import filtermodel.FilterSettings

class FilterSliderUpdater(val fragment: FiltersBottomSheetFragment) : (FilterSettings) -> Unit {
    override fun invoke(filter: FilterSettings) {
        fragment.binding!!.apply {
            val sliderValues = filter.timeRange
            val timeRange = sliderValues.range
            // The label and slider both come from the same timeRange, so they always agree.
            timeRangeLabel.text = fragment.collectionTimeLabel(sliderValues)
            // Setting the values here does not call the drag-end listener that saves them.
            timeRangeSlider.values = timeRange
        }
    }
}
