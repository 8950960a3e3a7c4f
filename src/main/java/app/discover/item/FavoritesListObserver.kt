package app.discover.item

import android.view.View
import listitems.ListItem

/**
 * Observes list items received from the ViewModel.
 * Updates the adapter, handles UI empty states, and manages pagination.
 */
class FavoritesListObserver(private val fragment: FavoritesFragment) :
    (List<ListItem>) -> Unit {
    override fun invoke(itemsFavorite: List<ListItem>) {
        // The pull-to-refresh spinner stops on every emission, whether or not it holds items.
        fragment.binding!!.swipeRefresh.isRefreshing = false
        if (itemsFavorite.isNotEmpty()) {
            val adapter = fragment.adapter
            // Each emission replaces the whole list rather than appending to it.
            adapter.clear()
            adapter.addItems(itemsFavorite)
            fragment.binding!!.recyclerView.visibility = View.VISIBLE
            
            // Flag the end of paging on a short page or once the page limit is reached.
            if (itemsFavorite.size < fragment.viewModel.pageSize || fragment.viewModel.currentPage >= fragment.viewModel.prefetchDistance) {
                fragment.viewModel.hasMore = true
            }
            
            // Restore UI elements.
            fragment.binding!!.emptyLayout.emptyView.visibility = View.GONE
            fragment.binding!!.recyclerView.visibility = View.VISIBLE
            fragment.binding!!.titleView.visibility = View.VISIBLE
            
            fragment.trackEmptyState(false)
        } else {
            // If the first page is empty, display the empty state view.
            val currentPage = fragment.viewModel.currentPage
            // An empty later page leaves the list already shown untouched; only an empty first
            // page switches to the empty state.
            if (currentPage == 1) {
                fragment.showEmptyState()
            }
        }
    }
}
