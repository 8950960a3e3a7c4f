package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Action invoked when nearby stores load.
 */
class NearByStoresAction(
    private val activity: ItemViewActivity
) : (List<Any>?) -> Unit {
    override fun invoke(it: List<Any>?) {
        // Null or empty lists leave the module untouched.
        if (it.isNullOrEmpty()) return
        val binding = activity.binding
        // Requires the item to be loaded; a null value throws.
        val item = activity.viewModel.itemLiveData.value!!
        val nearByStoresModuleView = binding.nearByStoresModuleView

        nearByStoresModuleView.apply {
            setItem(item)
            setData(it)
            onFavoriteClick = NearByFavoriteClickAction(activity)
            onCloseButtonClicked = NearByCloseAction(activity)

            val layout = activity.binding.nearByStoresBottomView
            // Each non-empty update adds another listener; removing it is left to
            // NearByGlobalLayoutListener.
            layout.viewTreeObserver.addOnGlobalLayoutListener(
                NearByGlobalLayoutListener(layout, activity)
            )
        }
    }
}
