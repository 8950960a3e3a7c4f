/*
 * Scrolls smoothly back to the top rather than jumping.
 */
package app.discover2

/**
 * Scrolls the discover list back to its first row whenever the view model asks for it.
 */
internal class ScrollToBucketObserver(private val f: DiscoverFragment) : (Unit?) -> Unit {
    override fun invoke(it: Unit?) {
        // When the binding is null, because the view is gone, the request is dropped.
        f._binding?.bucketListRecyclerView?.smoothScrollToPosition(0)
    }
}
