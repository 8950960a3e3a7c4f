package app.browse.multistore

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * The spinner row shown under the browse list while the next page loads.
 */
class ProgressFooterItem : AbstractItem<ProgressFooterItem.ProgressViewHolder>() {

    override val type: Int
        get() = R.id.browse_list_progress_item

    override val layoutRes: Int
        get() = R.layout.browse_list_progress

    override fun getViewHolder(v: View): ProgressViewHolder = ProgressViewHolder(v)

    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
