/*
 * Starts AddFavoriteCoroutine for the item in the item view model's viewModelScope. The call
 * returns at once, and the work is cancelled when that view model is cleared.
 */
package app.itemview.callbacks

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

public fun nearByFavoriteCoroutine(
    activity: ItemViewActivity,
    item: Item
) {
    val viewModel: ItemViewViewModel = activity.viewModel
    viewModel.viewModelScope.launch {
        AddFavoriteCoroutine(
            viewModel,
            item
        ).run()
    }
}
