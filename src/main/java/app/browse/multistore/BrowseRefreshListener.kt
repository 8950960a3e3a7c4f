/*
 * Handles swipe-to-refresh. An empty list goes through resetList, and a non-empty list reloads
 * page 1 only when refreshIntervalMillis has passed since lastRefreshTime. The spinner is always
 * stopped.
 */
package app.browse.multistore

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.tgtg.R

class BrowseRefreshListener(val fragment: BrowseListFragment) : SwipeRefreshLayout.OnRefreshListener {
  override fun onRefresh() {
    val fragment: BrowseListFragment = fragment
    val adapter = fragment.fastAdapter
    val itemCount = adapter.itemAdapter.adapterItemCount
    if (itemCount == 0) {
      fragment.resetList()
    } else if (fragment.lastRefreshTime + fragment.refreshIntervalMillis < System.currentTimeMillis()) {
      adapter.clear()
      val scrollListener: BrowseScrollListener = fragment.endlessScrollListener!!
      scrollListener.resetPageCount(1)
      scrollListener.onLoadMore(1)
      fragment.lastRefreshTime = System.currentTimeMillis()
    }
    val refreshLayout = fragment.findCachedView(R.id.swipeRefreshLayout) as SwipeRefreshLayout
    refreshLayout.isRefreshing = false
  }
}
