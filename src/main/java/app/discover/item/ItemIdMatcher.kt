package app.discover.item

import listitems.ListItem
import com.app.tgtg.model.remote.item.response.Item

// Matches item rows whose item has the same id as the given item.
class ItemIdMatcher(val item: Item) : (ListItem<Item>) -> Boolean {
    /**
     * Only rows of type 1 are matched. Rows without an item never match.
     */
    override fun invoke(mItem: ListItem<Item>): Boolean =
        mItem.viewType == 1 && mItem.data?.information?.itemId == item.information.itemId
}
