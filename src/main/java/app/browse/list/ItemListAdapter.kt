/*
 * Adapter showing one MapSingleStoreView row per non-empty store group. setData replaces the
 * groups and refreshes the whole list, and binding only hands each row its group.
 */
package app.browse.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.multistore.MapSingleStoreView
import com.app.tgtg.model.remote.item.response.Item

/**
 * The expanded list of a multiple-store card: one row per store, each row being that store's
 * items. A row opens the store sheet (several items) or the item page (one item) itself.
 */
class ItemListAdapter : RecyclerView.Adapter<ItemListAdapter.StoreHolder>() {

    private val stores = ArrayList<List<Item>>()

    /** Replaces the rows with the given store groups; empty groups are skipped. */
    fun setData(storeGroups: List<List<Item>>) {
        stores.clear()
        // Dropping empty groups means every bound row has at least one item.
        stores.addAll(storeGroups.filter { it.isNotEmpty() })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = stores.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreHolder {
        val row = MapSingleStoreView(parent.context)
        // Rows stack vertically, so each takes the list's width.
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return StoreHolder(row)
    }

    override fun onBindViewHolder(holder: StoreHolder, position: Int) {
        // The position indexes the filtered list, not the list passed to setData.
        holder.row.item = stores[position]
    }

    class StoreHolder(val row: MapSingleStoreView) : RecyclerView.ViewHolder(row)
}
