/*
 * A RecyclerView adapter base over a mutable list of typed rows, where each row's view type (one
 * of the TYPE_ constants) selects the holder subclass that shows it. Subclasses create and bind
 * the holders. This class owns every change to the list and sends the matching notification for
 * each one, which keeps the list and the RecyclerView in step. Paging runs as startLoading, then
 * addItems, which puts the new page where the trailing loading row was.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.model.remote.item.response.Item
import listitems.ListItem

/**
 * An item list of typed rows: each [ListItem]'s view type picks the row's holder. A loading row
 * (type [TYPE_LOADING], no data) is shown at the end while a page loads.
 */
abstract class BaseItemAdapter(
    val itemCallback: BaseItemCallback?,
    items: ArrayList<ListItem<Item>>?
) : RecyclerView.Adapter<BaseItemAdapter.BaseViewHolder>() {

    /** The rows, in order; shared with the subclass that passed them in. */
    val rows: ArrayList<ListItem<Item>> = items ?: ArrayList()

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].viewType

    /** Adds the loading row at the end, once. */
    fun startLoading() {
        // Only the last row is checked, so calling this twice still adds a single loading row. An
        // empty list gets one too.
        if (rows.lastOrNull()?.viewType != TYPE_LOADING) {
            rows.add(ListItem(null, TYPE_LOADING))
            notifyItemInserted(rows.size - 1)
        }
    }

    /** Removes the loading row, if shown. */
    fun stopLoading() {
        // Searches from the end, where startLoading places the row. When no loading row is
        // present, nothing changes.
        val index = rows.indexOfLast { it.viewType == TYPE_LOADING }
        if (index >= 0) {
            rows.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /** Removes every row. */
    fun clearItems() {
        rows.clear()
        // Every position is gone, so a full refresh is announced instead of a range.
        notifyDataSetChanged()
    }

    /** Appends one row. */
    fun addItem(item: ListItem<Item>) {
        rows.add(item)
        notifyItemInserted(rows.size - 1)
    }

    /** Replaces every row with the given ones. */
    fun setItems(items: List<ListItem<Item>>) {
        rows.clear()
        rows.addAll(items)
        notifyDataSetChanged()
    }

    /** Appends a page of rows, in place of the loading row. */
    fun addItems(items: List<ListItem<Item>>) {
        // Removing the loading row first makes start the index where the page begins. For example,
        // 10 rows plus the loading row become 10 rows, start is 10, and positions 10 onward are
        // announced.
        stopLoading()
        val start = rows.size
        rows.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    /** A row's views. Rows with data bind it; the loading row only shows progress. */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Does nothing by default; only holders that display progress override it.
         */
        open fun showLoading() {
        }
    }

    abstract class ItemHolderBase<T>(binding: ViewBinding, val itemCallback: BaseItemCallback) :
        BaseViewHolder(binding.root) {
        abstract fun bind(data: ListItem<T>?)
    }

    abstract class ExplanationHolderBase<T>(binding: ViewBinding, val itemCallback: BaseItemCallback) :
        BaseViewHolder(binding.root) {
        abstract fun bind(data: ListItem<T>?)
    }

    abstract class NoAvailabilityHolderBase<T>(binding: ViewBinding, val itemCallback: BaseItemCallback) :
        BaseViewHolder(binding.root) {
        abstract fun bind(data: ListItem<T>?)
    }

    abstract class SoldOutTitleHolderBase<T>(binding: ViewBinding, val itemCallback: BaseItemCallback) :
        BaseViewHolder(binding.root) {
        abstract fun bind(data: ListItem<T>?)
    }

    /** The rating row; its content comes from the adapter, not from a list item. */
    abstract class NpsHolderBase<T>(binding: ViewBinding, val itemCallback: BaseItemCallback) :
        BaseViewHolder(binding.root)

    class LoadingViewHolder(binding: ViewBinding) : BaseViewHolder(binding.root)

    companion object {
        /**
         * These are the values getItemViewType returns, and subclasses switch on them to build
         * holders. Loading rows carry null data.
         */
        const val TYPE_LOADING = 0
        const val TYPE_ITEM = 1
        const val TYPE_EXPLANATION = 2
        const val TYPE_NO_AVAILABILITY = 3
        const val TYPE_SOLD_OUT_TITLE = 4
        const val TYPE_NPS = 5
    }
}
