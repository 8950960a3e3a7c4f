/*
 * Shows search results in a SearchFragment. The BooleanRef is shared by reference, so any other
 * holder of it, such as a SetFlagAction built on the same ref, decides the branch. When the flag
 * is true, the list is ignored and a ViewState chosen from the filter state is shown. When it is
 * false, the search adapter is rebuilt from the list and the list view is revealed.
 */
package app.discover2

import android.view.View
import state.ViewState
import app.discover.browse.SearchNoStoresItem as NoStoresRow
import app.discover.browse.SearchExtrasItem as QuickTipRow
import com.app.tgtg.R
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.Arrays
import com.mikepenz.fastadapter.GenericItem

internal class SearchResultsConsumer(
    private val flag: Ref.BooleanRef,
    private val discoverFragment: SearchFragment
) : (ArrayList<GenericItem>) -> Unit {
    override fun invoke(list: ArrayList<GenericItem>) {
        val flag = this.flag
        val fragment = discoverFragment
        if (flag.element) {
            val state = fragment.getFiltersViewModelLazy().value.filtersRepository.value
            // Active filters take precedence over a search text when both are set.
            if (state.hasActiveFilters())
                fragment.showSearchResult(ViewState.WithAction(ParentFragmentRefreshAction(fragment)))
            else if (state.hasSearch())
                fragment.showSearchResult(ViewState.WithSecondaryAction(ParentFragmentUpdateAction(fragment)))
            else
                fragment.showSearchResult(ViewState.Idle)
            fragment.listState.state = 4
        } else {
            fragment.searchAdapter.clear()
            val searchAdapter = fragment.searchAdapter
            if (fragment.listType.ordinal == 1) {
                searchAdapter.clear()
                // For list type ordinal 1, an empty result becomes a single no-stores row with a
                // title and a description.
                if (list.isEmpty()) {
                    searchAdapter.itemAdapter.set(Arrays.asList(NoStoresRow(fragment.getString(R.string.discover_search_no_stores_title), fragment.getString(R.string.discover_search_no_stores_description))))
                } else {
                    searchAdapter.add(list.filterIsInstance<GenericItem>())
                    if (list.size >= 5) {
                        // Size is at least 5 here, so the position is always 4; with 7 results,
                        // the quick tip follows the fourth result, giving 8 rows.
                        val position = Math.min(4, list.size)
                        val string = fragment.getString(R.string.item_list_favorite_quicktip)
                        searchAdapter.add(position, QuickTipRow(string, R.drawable.gfx_heart_icon_small))
                    }
                }
            } else {
                searchAdapter.add(list.filterIsInstance<GenericItem>())
            }
            fragment.binding.rvListItems.visibility = View.VISIBLE
            fragment.binding.topBar.visibility = View.VISIBLE
            fragment.footerAdapter.clear()
            fragment.binding.errorView.visibility = View.GONE
            // More than five results sets state 1 and five or fewer sets 2; for example, 5 results
            // give 2 and 6 give 1.
            fragment.listState.state = if (list.size > 5) 1 else 2
        }
    }
}
