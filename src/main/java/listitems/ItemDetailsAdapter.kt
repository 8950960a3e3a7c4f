/*
 * A FastAdapter row with a fixed layout and no data bound to it.
 */
package listitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * The header row at the top of the browse list: a gap between the filter bar and the first result.
 * It binds nothing.
 */
class ItemDetailsAdapter : AbstractItem<ItemDetailsAdapter.HeaderViewHolder>() {

    /**
     * The row type reuses a view id, so it stays distinct from other row types that do the same.
     */
    override val type: Int
        get() = R.id.browse_list_header_item

    override val layoutRes: Int
        get() = R.layout.browse_list_header

    /**
     * The identifier is always the same id and assignments are discarded, so every instance
     * reports the same identifier.
     */
    override var identifier: Long
        get() = R.id.browse_list_header_item.toLong()
        set(value) {}

    override fun getViewHolder(v: View): HeaderViewHolder = HeaderViewHolder(v)

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
