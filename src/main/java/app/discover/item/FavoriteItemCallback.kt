/*
 * Extends ListItemListener with an item's primary action and its favorite toggle.
 */
package app.discover.item

import com.app.tgtg.model.remote.item.response.Item
import listitems.ListItemListener

interface FavoriteItemCallback : ListItemListener {
    fun onItemPrimaryAction(item: Item)
    fun onFavoriteToggled(item: Item)
}
