/*
 * The caller fills items and sets soldOutSet, then notifies the adapter; each bind sets name,
 * status, price, opacity and click from the item at that position.
 */
package app.zenmelix

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.getItemName
import app.auth.getItemStatusText
import app.navigation.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import androidx.activity.q_2

/**
 * The items of the store preview sheet. Items from [soldOutSet] on are sold out and shown dimmed;
 * a tap on any item opens its page, reporting [source] as where it was opened from.
 */
class StoreItemAdapter(
    private val activity: Activity,
    private val source: String
) : RecyclerView.Adapter<StoreItemAdapter.ItemHolder>() {

    /**
     * Filled and changed by the caller, which must notify the adapter itself.
     */
    val items = ArrayList<Item>()

    /** Index of the first sold-out item; the list size or more when none is sold out. */
    var soldOutSet = Int.MAX_VALUE

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.store_preview_item, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.name.text = getItemName(activity, item)
        holder.status.text = getItemStatusText(activity, item, false)
        val price = item.information.displayPrice ?: item.information.displayValue
        // With no price the text is cleared, so a recycled row never keeps another item's price.
        holder.price.text = price?.let { q_2.N(it, q_2.STYLE_CURRENCY) } ?: ""
        // Set on every bind for the same reason: with soldOutSet 3 and 5 items, positions 3 and 4
        // are at half opacity and 0 to 2 at full.
        holder.itemView.alpha = if (position >= soldOutSet) 0.5f else 1f
        holder.itemView.setOnClickListener {
            // The listener is replaced on each bind, so it always opens the item now at this
            // position.
            ActivityNavigator.openItemDetails(activity, item.information.itemId, null, source)
        }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvItemName)!!
        val status: TextView = view.findViewById(R.id.tvStatus)!!
        val price: TextView = view.findViewById(R.id.tvPrice)!!
    }
}
