package app.filters

import filtermodel.FilterSettings

class FilterApplyHandler(val fragment: FiltersBottomSheetFragment) : (FilterSettings) -> Unit {
    override fun invoke(filter: FilterSettings) {
        // Redraws the dietary options whenever the filter changes.
        fragment.updateDietaryOptions(filter)
    }
}
