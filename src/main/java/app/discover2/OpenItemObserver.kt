/*
 * Turns the view model's request into an item page opened from the fragment's activity.
 */
package app.discover2

import app.navigation.ActivityNavigator.openItemDetail
import com.app.tgtg.model.remote.item.response.Item

/**
 * Opens the details of the item the view model asks for, reported as opened from Discover. Items
 * without an id are ignored.
 */
internal class OpenItemObserver(private val f: DiscoverFragment) : (Item?) -> Unit {
    override fun invoke(item: Item?) {
        val itemId = item?.information?.itemId
        // A null item, a null id and an empty id all end here, and nothing opens.
        if (!itemId.isNullOrEmpty()) {
            // requireActivity throws when the fragment is not attached to an activity.
            openItemDetail(f.requireActivity(), itemId, null, "DISCOVER", screenName = "Screen_Discover")
        }
    }
}
