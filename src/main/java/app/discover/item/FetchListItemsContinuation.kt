/*
 * Loads one page of the Favorites bucket on the IO dispatcher and posts its items, title and
 * paging state to the view model's LiveData. The loading flag is set before the load and cleared
 * after it.
 */
package app.discover.item

import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listitems.ListItem
import timber.log.Timber
import common.Resource
import app.auth.hasStock
import app.repository.SingleBucketLoader

suspend fun fetchListItemsContinuation(viewModel: FragmentFavoritesViewModel, page: Int) {
    viewModel.isLoading.postValue(true)
    val filler = BucketFillerType("Favorites")
    val paging = SingleBucketPaging(page, viewModel.pageSize)
    val repository = viewModel.itemRepository
    val bucket = withContext(Dispatchers.IO) { SingleBucketLoader(repository, paging, filler).load() }.bucket
    Timber.d("bucket:   $bucket")
    bucket.items?.let { items ->
        viewModel.isLastPage = items.size < viewModel.pageSize || viewModel.currentPage > viewModel.maxPage
        // Only when currentPage is 0, posts whether any item has stock.
        if (viewModel.currentPage == 0) viewModel.errorResult.postValue(items.any { hasStock(it) })
        viewModel.favoriteItems.postValue(Resource(items.map { ListItem(it, 1) }))
    }
    bucket.title?.let { viewModel.messageText.postValue(it) }
    viewModel.isRefreshing = false
    viewModel.isLoading.postValue(false)
}
