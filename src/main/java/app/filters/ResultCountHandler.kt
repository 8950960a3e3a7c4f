/*
 * Callback that forwards a result count string to the fragment's show-results button update.
 */
package app.filters

class ResultCountHandler(val fragment: FiltersBottomSheetFragment) : (String) -> Unit {
    override fun invoke(count: String) {
        fragment.updateShowResultsButton(count)
    }
}
