/*
 * Callback that passes each received filter state to the fragment's food type options update.
 */
package app.filters

import filtermodel.FilterState

class FilterDisplayUpdater(val fragment: FiltersBottomSheetFragment) : (FilterState) -> Unit {
    override fun invoke(filter: FilterState) {
        fragment.updateFoodTypeOptions(filter)
    }
}
