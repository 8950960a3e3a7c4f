/*
 * Binds one saved card to a row of item_saved_card, showing its selection state and display value.
 * The view holder exposes the title and the delete view that DeleteCardActionHandler attaches its
 * click to.
 */
package app.paymentdetail.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.R.id as ViewIds
import com.app.tgtg.model.remote.payment.PaymentMethods
import app.adapter.items.BaseItem

class SavedCardItem(val paymentMethods: PaymentMethods) : BaseItem<SavedCardItem.SavedCardViewHolder>() {
    override val layoutRes: Int
        get() = R.layout.item_saved_card

    /**
     * The row's view type comes from an id resource, kept apart from the layout resource.
     */
    override val type: Int
        get() = ViewIds.credit_card_list_item_id

    override fun bindView(holder: SavedCardViewHolder, payloads: List<Any>) {
        val h = holder as SavedCardViewHolder
        h.itemView.isSelected = isSelected
        // If paymentType or the display value is null, the title is left untouched, so a recycled
        // row keeps its earlier text.
        if (paymentMethods.paymentType != null && paymentMethods.getDisplayValue() != null) {
            h.title.text = paymentMethods.getDisplayValue()
        }
    }

    override fun getViewHolder(v: View): SavedCardItem.SavedCardViewHolder {
        return SavedCardViewHolder(v)
    }

    // ViewHolder for a saved card row with its title and delete views
    class SavedCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws at construction if the layout lacks this id.
         */
        val title: TextView = view.requireViewById(ViewIds.tvTitle)
        val deleteView: TextView = view.requireViewById(ViewIds.tvDelete)

        init {
            val icon: ImageView = view.requireViewById(ViewIds.favIcon)
            val background: View = view.requireViewById(ViewIds.background)
        }
    }
}
