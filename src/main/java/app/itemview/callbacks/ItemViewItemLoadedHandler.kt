/*
 * Casts the argument to Item and launches ItemLoadedCoroutine in the activity's lifecycle scope,
 * so the work is cancelled when that lifecycle is destroyed. A null or non-Item argument makes the
 * cast throw.
 */
package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ItemViewItemLoadedHandler(private val activity: ItemViewActivity) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        activity.lifecycleScope.launch(block = ItemLoadedCoroutine(activity, item as Item))
    }
}
