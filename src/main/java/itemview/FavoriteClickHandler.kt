/*
 * Forwards a card's favorite tap to the adapter's onItemClick, only when that callback is set and
 * the card is an ItemCardViewHolder with an item.
 */
package itemview

import app.discover.ItemCardViewHolder

class FavoriteClickHandler(private val holder: StoreListAdapter.ItemViewHolder): Function0<Unit> {
    override fun invoke() {
        val adapter = holder.adapter
        if (adapter.onItemClick != null) {
            val card = holder.card

            if (card is ItemCardViewHolder && card.item != null) {
                val item = card.item!!
                adapter.onItemClick.invoke(item)
            }
        }
    }
}
