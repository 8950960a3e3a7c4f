/*
 * List row that shows the search screen's maximum-distance title. FastAdapter identifies it by
 * type and inflates layoutRes into the holder. bindView then copies the selection state onto the
 * view and writes the title.
 */
package app.discover.browse

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.mikepenz.fastadapter.items.AbstractItem

class SearchMaxDistanceItem(val title: String?) :
    AbstractItem<SearchMaxDistanceItem.SearchMaxDistanceViewHolder>() {
    override val type: Int
        get() = R.id.browse_search_max_distance_item

    override val layoutRes: Int
        get() = R.layout.discover_search_max_distance_view

    override fun getViewHolder(view: View): SearchMaxDistanceViewHolder = SearchMaxDistanceViewHolder(view)

    override fun bindView(
        holder: SearchMaxDistanceViewHolder,
        payloads: List<Any>,
    ) {
        holder.let { h ->
            h.itemView.isSelected = isSelected
            h.itemView.apply {
                // A null title leaves the text view empty.
                requireViewById<TextView>(R.id.title).text = title
            }
        }
    }

    class SearchMaxDistanceViewHolder(
        val view: View,
    ) : RecyclerView.ViewHolder(view)
}
