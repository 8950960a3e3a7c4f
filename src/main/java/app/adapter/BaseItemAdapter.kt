/*
 * RecyclerView adapter over a row list that the caller owns. Each row's viewType is its item view
 * type. Binding hands the row to the holder when it is a BaseViewHolder, and unbind later lets
 * that holder release its state. Subclasses create the holders; other holders, such as
 * LoadingViewHolder, are never bound. clear and addItems change the shared list in place and
 * notify the matching range.
 */
package app.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressBaseBinding
import com.app.tgtg.model.remote.item.response.Item
import listitems.ListItem
import listitems.ListItemListener

/**
 * Base of the paged item lists: holds the rows (their view type picks the holder), binds item rows
 * through [BaseViewHolder] and lets the subclass create the holders.
 */
abstract class BaseItemAdapter(
    private val listener: ListItemListener,
    private val rows: ArrayList<ListItem<Item>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].viewType

    /**
     * The cast is unchecked: the holder created for a row's view type must accept that row.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseViewHolder<Item>)?.bind(rows[position])
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? BaseViewHolder<*>)?.unbind()
    }

    /** Empties the list. */
    fun clear() {
        rows.clear()
        notifyDataSetChanged()
    }

    /** Appends rows at the end of the list. */
    fun addItems(newRows: List<ListItem<Item>>) {
        val start = rows.size
        rows.addAll(newRows)
        // For example, with 20 rows and 10 new ones, positions 20 to 29 are reported as inserted
        // and the first 20 rows are not rebound.
        notifyItemRangeInserted(start, newRows.size)
    }

    abstract class BaseViewHolder<T>(
        binding: ViewDataBinding,
        val listener: ListItemListener
    ) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(listItem: ListItem<T>?)
        open fun unbind() {}
    }

    /** The progress row shown while the next page loads. */
    class LoadingViewHolder(binding: ProgressBaseBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /** View type of an item row. */
        const val ITEM_TYPE = 1
    }
}
