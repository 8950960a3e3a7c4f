/*
 * After the next layout change of the view it is attached to, it unregisters itself, then reveals
 * the search card and filters. Search is always forced visible, and filters are marked active when
 * the fragment reports active filters.
 */
package app.discover2

import android.view.View

internal class SearchLayoutChangeListener(private val fragment: DiscoverFragment) : View.OnLayoutChangeListener {
    private val showSearch: Boolean = true

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        fragment.animateSearchCard(showSearch)
        fragment.showSearchAndFilter()

        fragment.searchAndFilterView.setSearchVisible(showSearch, false)
        fragment.searchAndFilterView.setFiltersActive(fragment.hasActiveFilters())
    }
}
