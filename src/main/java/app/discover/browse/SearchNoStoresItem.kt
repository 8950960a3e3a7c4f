/*
 * List row that shows a title and description when a search finds no stores. FastAdapter
 * identifies it by type and inflates layoutRes into the holder. bindView then copies the selection
 * state onto the view and writes both texts.
 */
package app.discover.browse

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.mikepenz.fastadapter.items.AbstractItem

class SearchNoStoresItem(val title: String?, val description: String?) :
    AbstractItem<SearchNoStoresItem.SearchNoStoresViewHolder>() {
    override val type: Int
        get() = R.id.browse_search_no_stores_item

    override val layoutRes: Int
        get() = R.layout.discover_search_no_stores_view

    override fun getViewHolder(view: View): SearchNoStoresViewHolder = SearchNoStoresViewHolder(view)

    override fun bindView(
        holder: SearchNoStoresViewHolder,
        payloads: List<Any>,
    ) {
        holder.let { h ->
            h.itemView.isSelected = isSelected
            h.itemView.apply {
                requireViewById<TextView>(R.id.title).text = title
                // Null title or description values show as empty text.
                requireViewById<TextView>(R.id.description).text = description
            }
        }
    }

    class SearchNoStoresViewHolder(
        val view: View,
    ) : RecyclerView.ViewHolder(view)
}
