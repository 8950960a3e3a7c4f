/*
 * A single-method interface, so callers can pass a lambda as the callback.
 */
package app.favorites

/**
 * Told, on the main thread, whether the favourites bucket of a discover load holds an item that is
 * still available.
 */
fun interface FavoritesCallback {
    fun onFavoritesLoaded(hasAvailableFavorites: Boolean)
}
