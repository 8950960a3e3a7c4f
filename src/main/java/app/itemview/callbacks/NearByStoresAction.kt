/*
 * Fills the nearby-stores module with the current item and the Item entries of the loaded list,
 * sets its favorite and close callbacks, and attaches a hide listener to the bottom view. Null or
 * empty lists change nothing.
 */
package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * Action invoked when nearby stores load.
 */
class NearByStoresAction(
    private val activity: ItemViewActivity
) : (List<Any>?) -> Unit {
    override fun invoke(it: List<Any>?) {
        if (it.isNullOrEmpty()) return
        val binding = activity.binding
        // Throws if no item is loaded.
        val item = activity.viewModel.itemLiveData.value!!
        val nearByStoresModuleView = binding.nearByStoresModuleView

        nearByStoresModuleView.apply {
            this.item = item
            // Entries that are not Item are dropped, so data can be shorter than the list
            // received.
            data = it.filterIsInstance<Item>()
            onFavoriteClick = NearByFavoriteClickAction(activity)
            onCloseButtonClicked = ItemViewHideCallback(activity)

            val layout = activity.binding.nearByStoresBottomView
            // Each non-empty update adds another listener; removing it is left to
            // ItemViewLayoutHideListener.
            layout.viewTreeObserver.addOnGlobalLayoutListener(
                ItemViewLayoutHideListener(layout, activity)
            )
        }
    }
}
