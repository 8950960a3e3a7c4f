/*
 * Subclasses supply the loading state and the load call. Every scroll event re-reads the layout
 * manager to decide whether to call scheduleLoadMore, and a return to idle calls the impression
 * callback when one was given.
 */
package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the paged lists: near the end of the loaded rows it asks for the next page,
 * unless a page is loading or the last one was reached; when scrolling stops it reports the rows
 * on screen to [impressionCallback].
 */
abstract class BasePaginationListener(
    private val pageSize: Int,
    private val layoutManager: LinearLayoutManager,
    private val impressionCallback: ImpressionCallback?
) : RecyclerView.OnScrollListener() {

    abstract fun isLoading(): Boolean

    abstract fun isLastPage(): Boolean

    abstract fun scheduleLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (!isLoading() && !isLastPage()) {
            // Example: pageSize 20, 20 rows loaded, first visible 14 and 6 on screen gives 20 >=
            // 20, so a page is asked for. A negative first position means no row is shown. A first
            // page shorter than pageSize asks for nothing more. RecyclerView also calls onScrolled
            // after layouts with dy 0, so this can fire repeatedly until isLoading() turns true.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0
                && totalItemCount >= pageSize
            ) {
                scheduleLoadMore()
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            impressionCallback?.onImpressionsReady()
        }
    }
}
