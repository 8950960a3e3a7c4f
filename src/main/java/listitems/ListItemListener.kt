/*
 * One callback carrying the item of the tapped row.
 */
package listitems

import com.app.tgtg.model.remote.item.response.Item

/**
 * Told when a row of an item list is tapped.
 */
interface ListItemListener {
    fun onItemClicked(item: Item)
}
