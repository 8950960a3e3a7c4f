/*
 * Advances a carousel one page when run and wraps from the last page to the first: with 3 items,
 * index 1 scrolls to 2 and index 2 scrolls to 0. Updating the dots schedules the next run.
 */
package app.discover

class CarouselAutoScroll(
    private val pageIndex: Int,
    private val owner: DiscoverCarouselView
) : Runnable {
    override fun run() {
        try {
            val nextIndex = pageIndex + 1
            val listSize = owner.adapter.items.size
            val binding = owner.binding

            if (nextIndex < listSize) {
                binding.recyclerView.smoothScrollToPosition(nextIndex)
                owner.showPageDots(nextIndex)
            } else if (pageIndex == owner.adapter.items.size - 1) {
                binding.recyclerView.smoothScrollToPosition(0)
                owner.showPageDots(0)
            }
        } catch (ignore: Exception) {
            // a failed automatic page change is skipped
        }
    }
}
