package app.discover.item

/**
 * Observes the loading state to show or hide the loading popup.
 */
class FavoritesVisibilityObserver(private val fragment: FavoritesFragment) :
    (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // The popup shows only while the fragment is visible; every other case hides it.
        if (isVisible && fragment.isVisible) {
            fragment.loadingPopup.showAtAnchor(fragment.view)
        } else {
            fragment.loadingPopup.hideLoading()
        }
    }
}
