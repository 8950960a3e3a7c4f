/*
 * Passes the loaded-favorites flag to the host activity when it implements FavoritesCallback;
 * otherwise the value is dropped.
 */
package app.discover.item

import app.favorites.FavoritesCallback as FavoritesForSaleListener

class FavoritesSaleObserver(private val fragment: FavoritesFragment) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (fragment.requireActivity() is FavoritesForSaleListener) {
            val listener = fragment.requireActivity() as FavoritesForSaleListener
            listener.onFavoritesLoaded(it)
        }
    }
}
