package app.discover2

internal class ShowStatusConsumer(
    private val discoverFragment: SearchFragment
) : (Boolean) -> Unit {
    /**
     * Loading is shown only when requested, the fragment is visible and the first page is loading;
     * every other case hides it.
     */
    override fun invoke(b: Boolean) {
        val fragment = discoverFragment
        if (b && fragment.isVisible) {
            val networkState = fragment.scrollListener
            if (networkState != null && networkState.currentPage == 1) {
                fragment.placeholderAdapter.showAtAnchor(fragment.binding.rvListItems)
            } else {
                fragment.placeholderAdapter.hideLoading()
            }
        } else {
            fragment.placeholderAdapter.hideLoading()
        }
    }
}
