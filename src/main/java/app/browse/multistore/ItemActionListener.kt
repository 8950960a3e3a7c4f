/*
 * Callbacks a list entry uses to report a selection, an update or a store tap for an Item.
 */
package app.browse.multistore

import com.app.tgtg.model.remote.item.response.Item

interface ItemActionListener {
    fun onItemSelected(item: Item)
    fun onItemUpdated(item: Item)
    fun onStoreClicked(item: Item)
}
