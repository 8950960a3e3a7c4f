/*
 * Shows one bucket's items as a horizontal list of DiscoverItem cards. Each card's click handlers
 * are wired once, when its holder is created. They report the card, or its bound item, together
 * with this adapter, so the receiver can read the bucket's displayType and fillerType from it.
 * Binding only assigns the item at the position.
 */
package app.discover.items

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.ItemCardViewHolder
import com.app.tgtg.model.remote.item.response.Item

/**
 * The horizontal list of one discover bucket. [displayType] and [fillerType] are the bucket's, so
 * a click reports which bucket the item was shown in.
 */
class ItemSubAdapter(
    val displayType: String?,
    val fillerType: String?
) : RecyclerView.Adapter<ItemSubAdapter.CardHolder>() {
    /**
     * Callers fill this list and notify the adapter themselves; nothing in this class changes it.
     */
    val items: ArrayList<Item> = arrayListOf()
    var onItemClick: ((DiscoverItem, ItemSubAdapter) -> Unit)? = null
    var onFavoriteClick: ((Item, ItemSubAdapter) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val holder = CardHolder(ItemCardViewHolder(parent.context))
        // Listeners are set once per card and read the bound item when tapped.
        holder.card.setOnClickListener { onItemClick?.invoke(holder.card, this) }
        holder.card.setFavoriteOnClickLister {
            // A card that has not been bound yet has a null item, so a tap on its heart is
            // dropped.
            holder.card.item?.let { item -> onFavoriteClick?.invoke(item, this) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        holder.card.item = items[position]
    }

    class CardHolder(val card: DiscoverItem) : RecyclerView.ViewHolder(card)
}
