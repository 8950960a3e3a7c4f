/*
 * Holds the list, the mode and the click callbacks as mutable properties for the activity to set.
 * Rows are built in code and bound from the current list and mode.
 */
package solbenia

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.ValueConsumer
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * The unlocked hidden stores, one [HiddenStoreItemView] each. In [mode] 0 a tap on a row calls
 * [onUnlockClick] (open the store); in mode 1 (editing) the row's delete button calls [onEditClick].
 */
class SolbeNiaAdapter(private val activity: SolbeNiaActivity) : RecyclerView.Adapter<SolbeNiaAdapter.StoreHolder>() {

    /**
     * Only assigning a new list runs onListChanged. Changing the current list in place does not.
     */
    var items: MutableList<Item> = ArrayList()
        set(value) {
            field = value
            onListChanged()
        }

    /**
     * Read at bind time, so a new mode shows only on rows that are bound again.
     */
    var mode: Int = HiddenStoreItemView.DEFAULT_MODE

    var onUnlockClick: (Item) -> Unit = {}

    var onEditClick: (Item) -> Unit = {}

    var onListChanged: () -> Unit = {}

    class StoreHolder(val view: HiddenStoreItemView) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreHolder {
        // The click lambdas read onUnlockClick and onEditClick at click time, so callbacks set
        // after the rows exist still apply.
        val view = HiddenStoreItemView(
            activity,
            ValueConsumer { item -> onUnlockClick(item) },
            ValueConsumer { item -> onEditClick(item) },
        )
        // The row is created without a parent, so full-width params are given explicitly.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return StoreHolder(view)
    }

    override fun onBindViewHolder(holder: StoreHolder, position: Int) {
        holder.view.item = items[position]
        holder.view.setMode(mode)
    }
}
