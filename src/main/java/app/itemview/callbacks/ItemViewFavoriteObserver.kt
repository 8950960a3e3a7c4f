/*
 * Handles a change in favorite state on the item screen, and a null value does nothing. When the
 * screen is not its task's root, it sets a RESULT_OK result that carries the item id and the new
 * state. A true value also shows the favorite confirmation view.
 */
package app.itemview.callbacks

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

public class ItemViewFavoriteObserver(private val activity: ItemViewActivity): (Boolean?) -> Unit {

    override fun invoke(isFavorite: Boolean?) {
        isFavorite?.let {
            if (!activity.isTaskRoot) {
                // Both `!!` require that the item has loaded with an id; otherwise this throws.
                val item: Item = activity.viewModel.itemLiveData.value!!
                val itemId: String = item.information.itemId!!
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("favorite_changed", true).putExtra("itemId", itemId).putExtra("favorite", it))
            }
            if (it) {
                activity.binding.favoriteConfirmationView.show()
            }
        }
    }
}
