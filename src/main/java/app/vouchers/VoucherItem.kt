/*
 * As an item of the list adapter library in use, it supplies its layout and row type, builds its
 * holder from an inflated view and binds the voucher's title into it.
 */
package app.vouchers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.Voucher
import com.mikepenz.fastadapter.items.AbstractItem

/** A row of the payment screen's voucher list; a click opens the voucher's details. */
class VoucherItem(val voucher: Voucher) : AbstractItem<VoucherItem.VoucherViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.item_active_voucher

    /**
     * A view id serves as the row type, one value for every row of this class.
     */
    override val type: Int
        get() = R.id.voucherItem

    override fun bindView(holder: VoucherViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // A voucher without a name shows its id instead.
        holder.title.text = voucher.name ?: voucher.id
    }

    override fun getViewHolder(v: View): VoucherViewHolder = VoucherViewHolder(v)

    class VoucherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.voucherTitle)
    }
}
