/*
 * Callback that passes each received filter state to the fragment's collection day options update.
 */
package app.filters

import filtermodel.FilterState

class FilterSelectionHandler(val fragment: FiltersBottomSheetFragment) : (FilterState) -> Unit {
    override fun invoke(filter: FilterState) {
        fragment.updateCollectionDayOptions(filter)
    }
}
