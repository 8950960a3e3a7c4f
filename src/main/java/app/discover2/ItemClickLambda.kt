/*
 * Opens item details for a clicked browse list item, tagged with a BROWSE source and the
 * browse-list screen name; clicks on any other item type do nothing.
 */
package app.discover2

import android.view.View
import app.browse.BrowseListItem
import app.navigation.ActivityNavigator.openItemDetail as openItemDetails
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter

internal class ItemClickLambda(private val f: SearchFragment) : (View?, IAdapter<GenericItem>, GenericItem?, Int) -> Unit {
    override fun invoke(view: View?, adapter: IAdapter<GenericItem>, input: GenericItem?, position: Int) {
        if (input is BrowseListItem) {
            val activity = f.requireActivity()

            // If item, information or itemId is null, the !! below throws.
            val itemId = input.item?.information?.itemId

            openItemDetails(
                activity,
                itemId!!,
                null,
                "BROWSE",
                screenName = "Screen_Browse_List"
            )
        }
    }
}
