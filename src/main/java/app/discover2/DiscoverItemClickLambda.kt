/*
 * Click handler used as a two-argument function. When the clicked item is an ItemCardViewHolder
 * whose item is an Item with a non-null id, it opens the item detail screen from the fragment's
 * activity. The call passes the Discover source, the Discover screen name and the adapter's filler
 * type. Any other click does nothing.
 */
package app.discover2

import app.discover.items.DiscoverItem
import app.discover.ItemCardViewHolder
import app.discover.items.ItemSubAdapter
import app.navigation.ActivityNavigator.openItemDetail
import app.discover.ItemCardViewHolder as ItemHolder
import com.app.tgtg.model.remote.item.response.Item

class DiscoverItemClickLambda(val fragment: DiscoverFragment) :
    (DiscoverItem, ItemSubAdapter) -> Unit {

    override fun invoke(item: DiscoverItem, subItemAdapter: ItemSubAdapter) {
        with(fragment) {
            when {
                (item is ItemCardViewHolder || item is ItemHolder) &&
                        item.item is Item -> {
                    val displayType = subItemAdapter.displayType
                    val fillerType = subItemAdapter.fillerType
                    val receivedItem = item.item as Item
                    // The id is passed to the navigator as a String, and a null id skips
                    // navigation entirely.
                    if (receivedItem.information.itemId != null) {
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached when the click arrives.
                        openItemDetail(requireActivity(),
                            receivedItem.information.itemId.toString(),
                            null,
                            "DISCOVER",
                            screenName = "Screen_Discover",
                            fillerType = fillerType
                        )
                    }
                }
            }
        }
    }
}
