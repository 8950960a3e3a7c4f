package app.discover.item

import app.databinding.FavoriteItemBinding
import com.app.tgtg.model.remote.item.response.Item

/**
 * Bundles the item with its view binding and callback for the favourite click listener.
 */
class FavoriteItemHolder(
    val item: Item,
    val itemBinding: FavoriteItemBinding,
    val itemChangedCallback: FavoriteItemCallback
)
