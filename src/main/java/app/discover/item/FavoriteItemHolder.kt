package app.discover.item

import android.view.View
import app.databinding.ListItemViewBinding as FavoriteItemBinding
import com.app.tgtg.model.remote.item.response.Item

/**
 * Bundles the item with its view binding and callback for the favourite click listener.
 */
class FavoriteItemHolder(
    val item: Item,
    val itemBinding: FavoriteItemBinding,
    val itemChangedCallback: FavoriteItemCallback
) {
    /** A tap on the row opens the item. */
    fun onClick(view: View) {
        itemChangedCallback.onItemClicked(item)
    }
}
