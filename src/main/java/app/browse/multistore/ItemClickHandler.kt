package app.browse.multistore

import android.view.View
import app.browse.items.BrowseItem
import app.navigation.ActivityNavigator

class ItemClickHandler(
    private val fragment: BrowseListFragment,
) : (View, vk.c_2<*, *>, yk.a_2<*, *>, Int) -> Unit {
    override fun invoke(
        view: View,
        adapter: vk.c_2<*, *>,
        item: yk.a_2<*, *>,
        position: Int,
    ) {
        // Clicks on any other item type are ignored.
        if (item is BrowseItem) {
            ActivityNavigator.openItemDetails(
                fragment.requireActivity(),
                item.item?.information?.itemId!!,
                null,
                "BROWSE",
                null,
                false,
                false,
                false,
                "Screen_Browse_List",
                null,
                null,
                1776,
            )
        }
    }
}
