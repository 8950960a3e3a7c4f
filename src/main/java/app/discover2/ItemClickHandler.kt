/*
 * Toggles the favourite state of the given item through the view model, which reports back to
 * favoritesListener.
 */
package app.discover2

import displayflags.DisplayParams

class ItemClickHandler(val tref: DiscoverFragment) : (DisplayParams) -> Unit {

    override fun invoke(item: DisplayParams) {
        tref.discoverViewModel.toggleFavorite(
            item, tref.favoritesListener
        )
    }
}
