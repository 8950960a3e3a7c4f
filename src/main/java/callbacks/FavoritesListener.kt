package callbacks

/**
 * The home screen, told whether any favourite has something for sale so the favourites tab can
 * show its dot.
 */
interface FavoritesListener {
    fun updateFavoritesIcon(hasFavoritesForSale: Boolean)
}
