package app.discover2

import android.view.View
import browse.BrowseListItem
import navigation.openItemDetails

internal class ItemClickLambda(private val f: SearchFragment) : (View?, vk.c_2<*>, yk.a_2<*, *>?, Int) -> Unit {
    override fun invoke(view: View?, adapter: vk.c_2<*>, input: yk.a_2<*, *>?, position: Int) {
        if (input is BrowseListItem) {
            val activity = f.requireActivity()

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
