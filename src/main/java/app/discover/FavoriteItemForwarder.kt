/*
 * Passes a nearby item's click on to the adapter's onPromoClick, which is read fresh on each call.
 */
package app.discover

import com.app.tgtg.model.remote.item.response.Item

class FavoriteItemForwarder(private val adapter: DiscoverRowAdapter) : (Item, String, String) -> Unit {
    override fun invoke(item: Item, displayType: String, fillerType: String) {
        adapter.onPromoClick?.invoke(item, displayType, fillerType)
    }
}
