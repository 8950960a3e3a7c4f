package app.favorites

/**
 * Implemented by the host activity: told, whenever favourites are loaded, whether any of them has
 * something for sale, so the favourites tab can show its marker.
 */
interface FavoritesCallback {
    fun onFavoritesLoaded(hasFavoritesForSale: Boolean)
}
