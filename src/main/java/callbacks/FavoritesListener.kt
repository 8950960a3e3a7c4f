/*
 * The default onFavoritesLoaded forwards the flag to updateFavoritesIcon, so an implementer only
 * writes the icon update.
 */
package callbacks

import app.favorites.FavoritesCallback

/**
 * The home screen, told whether any favourite has something for sale so the favourites tab can
 * show its dot. It is the favourites callback the discover and favourites tabs hand their loads.
 */
interface FavoritesListener : FavoritesCallback {
    fun updateFavoritesIcon(hasFavoritesForSale: Boolean)

    override fun onFavoritesLoaded(hasAvailableFavorites: Boolean) = updateFavoritesIcon(hasAvailableFavorites)
}
