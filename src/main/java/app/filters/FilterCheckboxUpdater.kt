package app.filters

import filtermodel.FilterSettings

class FilterCheckboxUpdater(val fragment: FiltersBottomSheetFragment) : (FilterSettings) -> Unit {
    override fun invoke(filter: FilterSettings) {
        // Sets the switch to match the filter, which also fires the checked-change listener.
        fragment.binding!!.hideSoldOutSwitch.isChecked = filter.hideSoldOut
    }
}
