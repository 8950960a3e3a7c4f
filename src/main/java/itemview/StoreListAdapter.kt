/*
 * Shows a list of items as cards. Each holder opens the tapped item's details, marked as shown
 * from Sold_Out, and passes favorite taps through FavoriteClickHandler to onItemClick.
 */
package itemview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item
import app.navigation.ActivityNavigator.openItemDetails as openItemView
import app.discover.items.DiscoverItem
import app.discover.ItemCardViewHolder
import displayflags.DisplayParams

class StoreListAdapter(
    private val items: ArrayList<Item>,
    val onItemClick: ((DisplayParams) -> Unit)?,
) :
    RecyclerView.Adapter<StoreListAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(card: ItemCardViewHolder) :
        RecyclerView.ViewHolder(card), View.OnClickListener {

        /**
         * onBindViewHolder writes the item here and both click paths read it back, so taps act on
         * the last bound item.
         */
        val card: DiscoverItem = card

        // Lets the favorite click handler reach the enclosing adapter
        val adapter: StoreListAdapter
            get() = this@StoreListAdapter

        init {
            // Listeners are set once per holder, not on every bind.
            card.setOnClickListener(this)
            card.setFavoriteOnClickLister(FavoriteClickHandler(this))
        }

        override fun onClick(v: View) {
            val item = card.item as Item

            // Throws if the card's item is not an Item or has no id.
            val itemId = item.information.itemId!!

            openItemView(
                itemView.context as Activity,
                itemId,
                null,
                null,
                shownFrom = "Sold_Out"
            )
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.card.item = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is not used; every holder gets a new card.
        val cardContainer = ItemCardViewHolder(parent.context)
        return ItemViewHolder(cardContainer)
    }
}
