/*
 * Adapter that turns per-store item lists into map cards, choosing the view type from the
 * experiment flag and each section's size. onCreateViewHolder maps each type to its card view
 * class. onBindViewHolder hands the section to that view, and gives the action listener only to
 * the two experiment cards.
 */
package app.browse.items

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.multistore.ItemActionListener
import app.browse.multistore.MapSingleStoreView
import app.browse.multistore.StoreItemView
import app.browse.multistore.StoreItemView2
import com.app.tgtg.model.remote.item.response.Item

/**
 * The cards under the browse map, one per section: a section is the items of one store location.
 * In the map experiment a store with one item gets the single-store card and a store with several
 * the various-options card; otherwise every store gets the map's store card.
 */
class ItemAdapter(
    private val isMapExperiment: Boolean,
    private val listener: ItemActionListener
) : RecyclerView.Adapter<ItemAdapter.CardHolder>() {

    val sections = ArrayList<List<Item>>()

    /** Replaces the cards with the given sections, in their order. */
    fun addSections(newSections: Collection<List<Item>>) {
        sections.clear()
        // Empty sections are dropped, so getItemViewType never sees a size of 0 and positions
        // count only non-empty sections. For example, sizes [1, 0, 3] give two cards: a single
        // card, then a various card.
        sections.addAll(newSections.filter { it.isNotEmpty() })
        // Refreshes the whole list, so every card is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    /**
     * Without the experiment every section is TYPE_STORE, whatever its size.
     */
    override fun getItemViewType(position: Int): Int = when {
        !isMapExperiment -> TYPE_STORE
        sections[position].size == 1 -> TYPE_SINGLE_ITEM
        else -> TYPE_VARIOUS_ITEMS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        // The else branch covers TYPE_STORE.
        val view: View = when (viewType) {
            TYPE_SINGLE_ITEM -> StoreItemView(parent.context)
            TYPE_VARIOUS_ITEMS -> StoreItemView2(parent.context)
            else -> MapSingleStoreView(parent.context)
        }
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val section = sections[position]
        // Dispatches on the view class created for the type, so the types and views here must stay
        // paired as in onCreateViewHolder.
        when (val view = holder.itemView) {
            is StoreItemView -> {
                view.subItemActionListener = listener
                view.item = section
            }
            is StoreItemView2 -> {
                view.subItemActionListener = listener
                view.item = section
            }
            is MapSingleStoreView -> {
                // opens the store sheet or item page itself, so it takes no listener
                view.item = section
            }
        }
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val TYPE_STORE = 0
        const val TYPE_SINGLE_ITEM = 1
        const val TYPE_VARIOUS_ITEMS = 2
    }
}
