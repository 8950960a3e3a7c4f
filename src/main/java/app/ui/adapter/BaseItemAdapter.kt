/*
 * Rows live in the nullable items list, which addItems and showLoadingMore create on first use;
 * each change is followed by the matching insert or remove notification, so the list and the
 * RecyclerView stay in step. The loading row is always the last row while shown, and the holders'
 * bind and onRecycle hooks are driven from onBindViewHolder and onViewRecycled.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ProgressBaseBinding
import app.list.BaseItemCallback
import listitems.ListItem

/**
 * Base of a paged list of [T] rows: each row's view type picks its holder (the subclass creates
 * them), and a loading row (view type 0, no data) can be shown at the end while the next page
 * loads.
 */
abstract class BaseItemAdapter<T>(
    private val callback: BaseItemCallback,
    var items: ArrayList<ListItem<T>>?,
) : RecyclerView.Adapter<BaseItemAdapter.BaseViewHolder<T, *>>() {

    /** View type of a data row. */
    val itemViewType: Int = 1

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int = items!![position].viewType

    override fun onBindViewHolder(holder: BaseViewHolder<T, *>, position: Int) {
        holder.bind(items!![position])
    }

    override fun onViewRecycled(holder: BaseViewHolder<T, *>) {
        super.onViewRecycled(holder)
        // Lets the holder release whatever bind set up before it is reused for another position.
        holder.onRecycle()
    }

    /** Appends rows at the end of the list. */
    fun addItems(newItems: List<ListItem<T>>) {
        val list = items ?: ArrayList<ListItem<T>>().also { items = it }
        // Call hideLoadingMore first: rows go after the current last row, so a shown loading row
        // would end up above them. Example: 10 rows plus 20 new ones give
        // notifyItemRangeInserted(10, 20).
        val start = list.size
        list.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    /** Shows the loading row at the end, once. */
    fun showLoadingMore() {
        val list = items ?: ArrayList<ListItem<T>>().also { items = it }
        // Checking the last row keeps repeated calls from adding a second loading row.
        if (list.lastOrNull()?.viewType == LOADING_TYPE) return
        list.add(ListItem(null, LOADING_TYPE))
        notifyItemInserted(list.size - 1)
    }

    /** Removes the loading row, if shown. */
    fun hideLoadingMore() {
        val list = items ?: return
        if (list.lastOrNull()?.viewType != LOADING_TYPE) return
        list.removeAt(list.size - 1)
        // After the removal the size equals the old last index: 6 rows shrink to 5 and position 5
        // is reported removed.
        notifyItemRemoved(list.size)
    }

    abstract class BaseViewHolder<T, B : ViewBinding>(val viewBinding: B) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * The default hooks do nothing, which is all the loading row needs.
         */
        open fun bind(item: ListItem<T>?) {}
        open fun onRecycle() {}
    }

    /** A data row; [callback] gets the row's clicks. */
    abstract class ItemViewHolder<T>(binding: ViewBinding, val callback: BaseItemCallback) :
        BaseViewHolder<T, ViewBinding>(binding)

    /** The loading row. */
    class LoadingViewHolder<T>(binding: ProgressBaseBinding) : BaseViewHolder<T, ProgressBaseBinding>(binding)

    companion object {
        const val LOADING_TYPE = 0
    }
}
