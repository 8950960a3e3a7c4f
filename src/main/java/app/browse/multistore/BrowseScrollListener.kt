package app.browse.multistore

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import app.auth.getSearchRadius

class BrowseScrollListener(
    private val fragment: BrowseListFragment,
    adapter: wk.a_2<yk.a_2<*, *>>,
) : cl.a_2(adapter) {
    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.b(recyclerView, dx, dy)
        // Scrolls of ten pixels or fewer either way do not count, so tiny jitter never triggers
        // impression tracking.
        if (dy < -10 || dy > 10) {
            val default = BrowseListFragment.zero
            fragment.trackImpressions()
        }
    }

    /**
     * Records the page before posting, then requests that page in batches of 20 at the current
     * search radius.
     */
    override fun d(page: Int) {
        fragment.pageNumber = page
        // Posted so the footer change runs after the current scroll callback rather than inside
        // it.
        Handler().post(DeferredAction(page, 0, fragment))
        fragment.searchViewModel.c(getSearchRadius(), page, 20)
    }
}
