/*
 * Runs one pagination step for a favourites fragment, using its view model's currentPage as the
 * counter shared between runs.
 */
package app.discover.item

/**
 * Requests the next page of favourites: the page counter is read and advanced before the request,
 * and once it passes the view model's maximum page the list is marked as complete. Posted by the
 * pagination listener and run after the empty state has faded in.
 */
class NextPageRunnable(private val fragment: FavoritesFragment) : Runnable {
    override fun run() {
        val viewModel = fragment.viewModel
        val nextPage = viewModel.currentPage
        // For example, with currentPage 2 and maxPage 3, page 2 is requested, the counter becomes
        // 3, and the list is not yet marked as complete.
        if (nextPage > viewModel.maxPage) {
            viewModel.isLastPage = true
        }
        viewModel.currentPage = nextPage + 1
        fragment.requestPage(nextPage)
    }
}
