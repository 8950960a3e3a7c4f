/*
 * List row for the search extras card, showing a description and an optional icon. The adapter
 * tells this row apart by type and inflates layoutRes. It then wraps the view in the holder, and
 * bindView fills it.
 */
package app.discover.browse

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.mikepenz.fastadapter.items.AbstractItem

class SearchExtrasItem(val description: String?, val iconRes: Int) :
    AbstractItem<SearchExtrasItem.SearchExtrasViewHolder>() {
    override val type: Int
        get() = R.id.discover_extras_item

    override val layoutRes: Int
        get() = R.layout.discover_search_extras_card

    override fun getViewHolder(view: View): SearchExtrasViewHolder = SearchExtrasViewHolder(view)

    override fun bindView(
        holder: SearchExtrasViewHolder,
        payloads: List<Any>,
    ) {
        // The adapter's selection flag is copied onto the row view on every bind.
        holder.let { h ->
            h.itemView.isSelected = isSelected
            h.itemView.apply {
                // A null description clears the text.
                requireViewById<TextView>(R.id.description).text = description
                // With an iconRes of -1 or below, no image is set, so the view keeps whatever
                // image it already shows, possibly one left from an earlier bind of this recycled
                // view.
                if (iconRes > -1) {
                    requireViewById<ImageView>(R.id.icon).setImageResource(iconRes)
                }
            }
        }
    }

    class SearchExtrasViewHolder(
        val view: View,
    ) : RecyclerView.ViewHolder(view)
}
