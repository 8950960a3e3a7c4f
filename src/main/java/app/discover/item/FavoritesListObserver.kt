package app.discover.item

import android.view.View
import com.app.tgtg.model.remote.item.response.Item
import listitems.ListItem

/**
 * Observes list items received from the ViewModel.
 * Updates the adapter, handles UI empty states, and manages pagination.
 */
class FavoritesListObserver(private val fragment: FavoritesFragment) :
    (List<ListItem<Item>>) -> Unit {
    override fun invoke(itemsFavorite: List<ListItem<Item>>) {
        // The pull-to-refresh spinner stops on every emission, whether or not it holds items.
        fragment.binding!!.swipeRefreshLayout.isRefreshing = false
        if (itemsFavorite.isNotEmpty()) {
            val adapter = fragment.adapter
            // The first page replaces the whole list; later pages are appended to it.
            if (fragment.viewModel.currentPage == 1) {
                adapter.clear()
            }
            adapter.addItems(itemsFavorite)
            fragment.binding!!.recyclerView.visibility = View.VISIBLE
            
            // Flag the end of paging on a short page or once the page limit is reached.
            if (itemsFavorite.size < fragment.viewModel.pageSize || fragment.viewModel.currentPage >= fragment.viewModel.maxPage) {
                fragment.viewModel.isLastPage = true
            }
            
            // Restore UI elements.
            fragment.binding!!.emptyState.rootLayout.visibility = View.GONE
            fragment.binding!!.recyclerView.visibility = View.VISIBLE
            fragment.binding!!.listHeader.visibility = View.VISIBLE
            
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
