package app.browse

/**
 * Handles search text changes and triggers a refresh after a delay.
 *
 * Passes the search text on to the binding's search model and schedules a data
 * refresh after 1 second.
 */
class SearchTextChangedHandler(
    private val fragment: BrowseFragment
) : (String) -> Unit {
    override fun invoke(searchText: String) {
        fragment.binding.searchModel.updateSearchText(searchText)
        // The refresh waits 1000 ms instead of running at once for each text change.
        fragment.refreshWithDelay(1000L)
    }
}
