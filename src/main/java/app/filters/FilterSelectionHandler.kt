package app.filters

import filtermodel.FilterSettings

class FilterSelectionHandler(val fragment: FiltersBottomSheetFragment) : (FilterSettings) -> Unit {
    override fun invoke(filter: FilterSettings) {
        // Redraws the collection-day options whenever the filter changes.
        fragment.updateCollectionDayOptions(filter)
    }
}
