/*
 * Callback that passes each received filter state to the fragment's dietary options update.
 */
package app.filters

import filtermodel.FilterState

class FilterApplyHandler(val fragment: FiltersBottomSheetFragment) : (FilterState) -> Unit {
    override fun invoke(filter: FilterState) {
        fragment.updateDietaryOptions(filter)
    }
}
