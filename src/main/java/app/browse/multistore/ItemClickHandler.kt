/*
 * A FastAdapter click callback that opens item details for browse list rows, tagged with the
 * browse source and screen names. Clicks on other item types do nothing.
 */
package app.browse.multistore

import android.view.View
import app.browse.BrowseListItem as BrowseItem
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter
import app.navigation.ActivityNavigator

class ItemClickHandler(
    private val fragment: BrowseListFragment,
) : (View, IAdapter<GenericItem>, GenericItem, Int) -> Unit {
    override fun invoke(
        view: View,
        adapter: IAdapter<GenericItem>,
        item: GenericItem,
        position: Int,
    ) {
        // The item id is force-unwrapped, so a browse row with no item, information or id throws a
        // NullPointerException.
        if (item is BrowseItem) {
            ActivityNavigator.openItemDetails(
                fragment.requireActivity(),
                item.item?.information?.itemId!!,
                null,
                "BROWSE",
                "Screen_Browse_List",
            )
        }
    }
}
