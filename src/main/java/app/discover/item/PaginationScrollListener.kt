/*
 * Connects BasePaginationListener to the favorites screen. The loading and last-page answers come
 * from the fragment's view model, and the next page is posted to the main thread only while
 * nothing is loading.
 */
package app.discover.item

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import paging.BasePaginationListener

class PaginationScrollListener(
    val fragment: FavoritesFragment,
    pageSize: Int,
    layoutManager: RecyclerView.LayoutManager,
    callback: RefreshCallback)
    : BasePaginationListener(pageSize, layoutManager as LinearLayoutManager, callback) {

    override fun isLoading(): Boolean {
        return fragment.viewModel.isRefreshing
    }

    override fun isLastPage(): Boolean {
        return fragment.viewModel.isLastPage
    }

    /**
     * The isRefreshing check skips posting while a request is already running.
     */
    override fun scheduleLoadMore() {
        if (!fragment.viewModel.isRefreshing) {
            Handler(Looper.getMainLooper()).post(NextPageRunnable(fragment))
        }
    }
}
