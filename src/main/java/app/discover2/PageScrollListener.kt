/*
 * Pages the search list as it scrolls and reports impressions on larger scroll steps.
 */
package app.discover2

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.scroll.EndlessRecyclerOnScrollListener
import app.auth.getSearchRadius as defaultSearchParams

class PageScrollListener(
    private val f: SearchFragment,
    pager: ItemAdapter<GenericItem>,
) : EndlessRecyclerOnScrollListener(pager) {
    override fun onLoadMore(p: Int) {
        // Every page number is stored, but only page 1 fetches, using the default search
        // parameters and 400.
        f.currentPage = p
        if (p == 1) {
            f.getSearchViewModel().fetchListItems(defaultSearchParams(), p, 400)
        }
    }

    override fun onScrolled(r: RecyclerView, dx: Int, dy: Int) {
        // The super call lets the endless-scroll base class detect the list end and call
        // onLoadMore.
        super.onScrolled(r, dx, dy)
        if (dy < -10 || dy > 10) {
            f.reportImpressions()
        }
    }
}
