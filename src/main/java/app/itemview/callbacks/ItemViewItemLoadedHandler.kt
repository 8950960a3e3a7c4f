package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import id.launchCoroutine

class ItemViewItemLoadedHandler(private val activity: ItemViewActivity) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // The cast throws on null or on any value that is not an Item.
        activity.launchCoroutine(ItemLoadedCoroutine(activity, item as Item, null))
    }
}
