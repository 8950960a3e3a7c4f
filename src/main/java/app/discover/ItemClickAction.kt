/*
 * Passes a clicked item to the adapter's onFavoriteClick callback; nothing happens when that
 * callback is null.
 */
package app.discover

import com.app.tgtg.model.remote.item.response.Item

class ItemClickAction(private val adapter: DiscoverRowAdapter) : (Item) -> Unit {
    override fun invoke(item: Item) {
        adapter.onFavoriteClick?.invoke(item)
    }
}
