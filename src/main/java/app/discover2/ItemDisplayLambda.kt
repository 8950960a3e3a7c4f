/*
 * Three-argument display callback that opens the detail screen for an Item. It passes the Discover
 * source, the Discover screen name and the given fillerType.
 */
package app.discover2

import app.navigation.ActivityNavigator.openItemDetail
import com.app.tgtg.model.remote.item.response.Item

class ItemDisplayLambda(val fragment: DiscoverFragment) :
    (Item, String, String) -> Unit {

    override fun invoke(
        item: Item,
        displayType: String,
        fillerType: String
    ) {
        with(fragment) {
            // Items without an id are ignored, so no screen opens.
            if (item.information.itemId != null) {
                openItemDetail(requireActivity(),
                    item.information.itemId.toString(),
                    null,
                    "DISCOVER",
                    screenName = "Screen_Discover",
                    fillerType = fillerType
                )
            }
        }
    }
}
