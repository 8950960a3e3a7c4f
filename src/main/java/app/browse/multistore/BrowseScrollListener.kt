/*
 * Extends FastAdapter's endless-scroll listener for the browse list. Scrolling records
 * impressions. Each page request stores the page number on the fragment, posts a footer update,
 * then fetches 20 items for that page within the search radius.
 */
package app.browse.multistore

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import app.auth.getSearchRadius
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.scroll.EndlessRecyclerOnScrollListener

class BrowseScrollListener(
    private val fragment: BrowseListFragment,
    adapter: ItemAdapter<GenericItem>,
) : EndlessRecyclerOnScrollListener(adapter) {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only vertical moves of more than 10 pixels either way count, so small jitters don't
        // track impressions; dy = 10 is ignored and dy = 11 is tracked.
        if (dy < -10 || dy > 10) {
            fragment.trackImpressions()
        }
    }

    override fun onLoadMore(page: Int) {
        fragment.pageNumber = page
        // Kind 0 posts the footer change to run after this scroll callback; page 1 gets no
        // spinner.
        Handler().post(DeferredAction(page, 0, fragment))
        fragment.getSearchViewModel().fetchListItems(getSearchRadius(), page, 20)
    }
}
