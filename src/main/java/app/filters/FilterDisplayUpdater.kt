package app.filters

import filtermodel.FilterSettings

class FilterDisplayUpdater(val fragment: FiltersBottomSheetFragment) : (FilterSettings) -> Unit {
    override fun invoke(filter: FilterSettings) {
        // Redraws the food-type options whenever the filter changes.
        fragment.updateFoodTypeOptions(filter)
    }
}
