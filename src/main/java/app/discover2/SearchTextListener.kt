/*
 * Writes each search text into the filters repository's search string, then calls
 * showSearchAndFilter on the fragment, in that order.
 */
package app.discover2

internal class SearchTextListener(private val discoverFragment: DiscoverFragment) : (String) -> Unit {
    override fun invoke(searchText: String) {
        val discoverFragment = this.discoverFragment
        discoverFragment.filtersViewModel.filtersRepository.value.searchString = searchText
        discoverFragment.showSearchAndFilter()
    }
}
