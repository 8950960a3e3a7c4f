/*
 * Fills the item page's views from one Item, run as a suspend block on the activity's binding, so
 * it has to run on the main thread. Every module gets the item and the activity through its bind
 * call. Nothing in the block suspends, and the CoroutineScope argument is unused.
 */
package app.itemview.callbacks

import android.view.View
import app.auth.getItemStatusText
import app.auth.hasStock
import app.auth.loadImageWithPlaceholder
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a loaded item on its page: store name in the header, cover picture, the item module, the
 * store's address, description, packaging and rating modules, the heart, and the buy button,
 * which only an item with stock keeps enabled; a sold-out item shows the sold-out module instead. The item's detail impression is
 * recorded by ItemLoadedAction, once per open.
 */
class ItemLoadedCoroutine(
    private val activity: ItemViewActivity,
    private val item: Item
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.binding
        // Falls back to the plain store name when the name with branch is null.
        binding.tvStoreNameTop.text = item.store.storeNameAndBranch ?: item.store.storeName
        // A missing cover URL is passed to the loader as an empty string.
        loadImageWithPlaceholder(item.information.coverPicture.currentUrl.orEmpty(), binding.itemImage)
        binding.itemInfo.bind(item, activity)
        binding.addressModule.bind(item, activity)
        binding.descriptionModule.bind(item, activity)
        binding.packagingModule.bind(item, activity)
        binding.ratingModule.bind(item, activity)
        // Set from the item's current favourite state, without animation.
        binding.favoriteIconView.updateHeartIcon(item.favorite, animate = false, isCustomized = false)
        val hasStock = item.hasStock()
        // With stock, the sold-out module is hidden and the buy button is left as it is; this
        // block never enables it.
        binding.soldOutView.visibility = if (hasStock) View.GONE else View.VISIBLE
        if (!hasStock) {
            binding.soldOutView.bind(item, activity)
            // A sold-out item keeps its status on the disabled button.
            binding.btnPositive.text = getItemStatusText(activity, item, true)
            binding.btnPositive.isEnabled = false
        }
    }
}
