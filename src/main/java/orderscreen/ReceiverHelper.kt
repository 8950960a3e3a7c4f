/*
 * A RecyclerView adapter whose rows are prebuilt section views rather than views inflated from
 * layouts. setSections swaps the list and redraws everything. Each position is its own view type,
 * so onCreateViewHolder can take the section at that index directly. Binding passes the current
 * order to the section and does nothing while order is null.
 */
package orderscreen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.order.ui.OrderSectionView
import com.app.tgtg.model.remote.Order

/**
 * List adapter of the order screen: each row is one section view (status, what's next, reminder
 * card...), shown in the order of [sections] and bound to the current [order].
 */
class ReceiverHelper : RecyclerView.Adapter<ReceiverHelper.SectionHolder>() {

    class SectionHolder(val section: OrderSectionView) : RecyclerView.ViewHolder(section)

    /**
     * Setting order alone does not redraw. Rows pick up the new order on their next bind.
     */
    var order: Order? = null

    val sections = ArrayList<OrderSectionView>()

    /** Replaces all rows with the given sections. */
    fun setSections(newSections: List<OrderSectionView>) {
        sections.clear()
        sections.addAll(newSections)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    // Each section is its own view type, so a holder is never reused for another section.
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        val section = sections[viewType]
        (section.parent as? ViewGroup)?.removeView(section)
        return SectionHolder(section)
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        order?.let { holder.section.bindOrder(it) }
    }
}
