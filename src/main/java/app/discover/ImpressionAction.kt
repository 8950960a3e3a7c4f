/*
 * Forwards an impression to the adapter's onFavoriteAdapter callback and does nothing when that
 * callback is null.
 */
package app.discover

import analytics.Impression

class ImpressionAction(private val adapter: DiscoverRowAdapter) : (Impression) -> Unit {
    override fun invoke(impression: Impression) {
        adapter.onFavoriteAdapter?.invoke(impression)
    }
}
