/*
 * A FastAdapter item for the full bucket list. bindView draws the row with showItem and attaches a
 * heart listener bound to this item. The listener launches a coroutine that validates the token
 * and saves the flipped state. On success, it updates the item, the heart and onFavoriteAdded, in
 * that order.
 */
package app.discover.items

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.TokenUtil
import app.databinding.ListItemViewBinding
import app.discover.showItem
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.mikepenz.fastadapter.items.AbstractItem
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A row of a bucket's full list: one item with its cover, store, name and heart. A tap on the
 * heart saves the new favourite state and then tells [onFavoriteAdded], with the item already
 * showing that state.
 */
class ItemListItem(
    val item: Item?,
    val onFavoriteAdded: ((Item) -> Unit)? = null
) : AbstractItem<ItemListItem.ItemViewHolder>() {
    /**
     * FastAdapter uses this to tell item kinds apart. The id resource gives a value unique within
     * the app.
     */
    override val type: Int
        get() = R.id.discover_bucket_list_item

    override val layoutRes: Int
        get() = R.layout.list_item_view

    override fun getViewHolder(v: View): ItemViewHolder = ItemViewHolder(v)

    override fun bindView(holder: ItemViewHolder, payloads: List<Any>) {
        // The library's base binding runs before the row's own drawing.
        super.bindView(holder, payloads)
        // A null item leaves the recycled row as it was and sets no heart listener.
        val item = item ?: return
        val binding = holder.binding
        binding.showItem(item)
        // The listener is replaced on every bind, so a recycled row always acts on its current
        // item.
        binding.favIcon.setOnClickListener { saveFavorite(holder, item) }
    }

    private fun saveFavorite(holder: ItemViewHolder, item: Item) {
        // With no lifecycle owner on the row, the tap does nothing.
        val scope = holder.itemView.findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        // The new state is computed at tap time. An item that is not a favourite is sent true.
        val newFavorite = !item.favorite
        scope.launch {
            try {
                TokenUtil.validateToken()
                ApiClientProvider.instance().api.setItemFavorite(item.information.itemId, SetFavoriteRequest(newFavorite))
                // The local state changes only after the server call returns. That way the heart
                // and onFavoriteAdded both see the saved state.
                item.changeFavorite(newFavorite)
                holder.binding.favIcon.updateHeartIcon(newFavorite, true, playHaptics = true, isCustomized = false)
                onFavoriteAdded?.invoke(item)
            } catch (e: Exception) {
                // The heart keeps its old state when the change was not saved.
                Timber.e(e, "Favourite of item %s was not saved", item.information.itemId)
            }
        }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * DataBindingUtil.bind returns null for a view that is not a data-binding layout root, so
         * !! throws in that case.
         */
        val binding: ListItemViewBinding = DataBindingUtil.bind(view)!!
    }
}
