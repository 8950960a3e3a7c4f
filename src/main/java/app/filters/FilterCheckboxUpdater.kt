/*
 * Callback that sets the hide-sold-out checkbox from a filter state; it needs the fragment's
 * binding to be non-null.
 */
package app.filters

import filtermodel.FilterState

class FilterCheckboxUpdater(val fragment: FiltersBottomSheetFragment) : (FilterState) -> Unit {
    override fun invoke(filter: FilterState) {
        fragment.binding!!.hideSoldOutCheckbox.isChecked = filter.hideSoldOut
    }
}
