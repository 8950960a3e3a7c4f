/*
 * Each wrapper's type ordinal picks the row layout, and binding fills method rows from the
 * wrapper's payment method, with a remote icon that falls back to a local drawable.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.payment.getIconResId
import coil.load
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.ListOptionType
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper

/**
 * The checkout's list of payment methods: the saved cards first, each with a button to remove it,
 * then a header row and the other methods. A tap on a method row hands its wrapper to
 * [onSelected]; the remove button hands it to [onDelete]. The sheet edits [items] directly when a
 * card is removed.
 */
class PaymentMethodsAdapter(
    private val activity: Activity,
    val items: ArrayList<PaymentMethodWrapper>,
    private val onDelete: (PaymentMethodWrapper) -> Unit,
    private val onSelected: (PaymentMethodWrapper) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    class MethodHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The header and method layouts differ, so these lookups run only for method rows; an id
         * missing from the layout throws when the holder is created.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.paymentMethodIcon)!!
        val name: TextView = view.findViewById<TextView>(R.id.paymentMethodName)!!
        val delete: ImageButton = view.findViewById<ImageButton>(R.id.paymentMethodDelete)!!
    }

    override fun getItemCount(): Int = items.size

    /**
     * The view type is the enum ordinal, so reordering ListOptionType changes the ints compared in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        // Only HEADER gets the header layout; every other type becomes a method row.
        return if (viewType == ListOptionType.HEADER.ordinal) {
            HeaderHolder(inflater.inflate(R.layout.payment_method_list_header, parent, false))
        } else {
            MethodHolder(inflater.inflate(R.layout.payment_method_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MethodHolder) {
            return
        }
        val wrapper = items[position]
        // A wrapper with no payment method binds nothing.
        val method = wrapper.paymentMethods ?: return
        // The name falls back to the payment type's enum name, then to empty text.
        holder.name.text = method.getDisplayValue() ?: method.paymentType?.name.orEmpty()
        val iconUrl = method.icons?.smallIcons?.firstOrNull()?.url
        // The type's own drawable, or a generic card icon when no type is known; it serves both a
        // missing URL and a failed load.
        val fallbackIcon = method.paymentType?.getIconResId() ?: R.drawable.system_icon_credit_card_neutral_80
        if (iconUrl.isNullOrEmpty()) {
            holder.icon.setImageResource(fallbackIcon)
        } else {
            holder.icon.load(iconUrl) { error(fallbackIcon) }
        }
        // Only saved cards, recognised by this exact provider type string, show the remove button.
        val isSavedCard = method.providerType == "adyenSavedPaymentMethod"
        holder.delete.visibility = if (isSavedCard) View.VISIBLE else View.GONE
        // Both listeners are set on every bind, because a recycled holder would otherwise keep the
        // previous wrapper.
        holder.delete.setOnClickListener { onDelete(wrapper) }
        holder.itemView.setOnClickListener { onSelected(wrapper) }
    }
}
