package app.browse

import android.view.View

/**
 * Handles clicks on the filter indicator dot.
 *
 * Updates the search and filter view, clears all active filters,
 * and hides the filter indicator if no filters remain.
 */
class FilterDotClickHandler(
    private val fragment: BrowseFragment
) : (View) -> Unit {
    override fun invoke(filterDot: View) {
        fragment.binding.searchAndFilterView.setSearchActive(false, false)
        fragment.clearFilters()
        // The filters-active flag is set from the state left once clearFilters has run.
        fragment.binding.searchAndFilterView.setFiltersActive(fragment.hasActiveFilter())
        // This is read after clearFilters, so the dot shows the state left once the filters are
        // cleared.
        filterDot.visibility =
            if (fragment.hasActiveFilter()) View.VISIBLE else View.GONE
    }
}
