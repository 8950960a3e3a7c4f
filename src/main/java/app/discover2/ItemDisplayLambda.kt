package app.discover2

import app.clickhandler.ItemCardClickHandler
import app.navigation.openItemDetails
import com.app.tgtg.model.remote.item.response.Item

class ItemDisplayLambda(val fragment: DiscoverFragment) :
    ItemCardClickHandler {

    override fun invoke(
        item: Item,
        displayType: String,
        fillerType: String
    ) {
        with(fragment) {
            // Items without an itemId are ignored; details are opened with source "DISCOVER" and
            // the discover screen name.
            if (item.information.itemId != null) {
                requireActivity().openItemDetails(
                    item.information.itemId.toString(),
                    null,
                    "DISCOVER",
                    displayType,
                    analyticsScreenName = "Screen_Discover",
                    fillerType = fillerType
                )
            }
        }
    }
}
