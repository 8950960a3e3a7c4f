package app.discover.item

/**
 * Callback triggered when the user requests a refresh/retry.
 */
class FavoritesRefreshAction(private val fragment: FavoritesFragment) : () -> Unit {
    override fun invoke() {
        // The list is shown before reloading so a retry leaves the error view.
        fragment.showList()
        fragment.reload()
    }
}
