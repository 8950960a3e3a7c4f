/*
 * Wires the delete control of each saved-card row to a confirmation popup. The activity's
 * deleteCard runs with that card and its adapter position only after the user confirms. onBind
 * chooses which view gets the click, and onClick builds and shows the popup.
 */
package app.paymentdetail.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import app.adapter.AdapterItem
import app.adapter.CompositeAdapter
import app.adapter.hooks.ItemClickEvent

/** Asks for confirmation before deleting a saved card. */
internal class DeleteCardActionHandler(
    private val activity: PaymentDetailActivity,
) : ItemClickEvent() {

    /**
     * Rows whose holder is not a SavedCardViewHolder return null, so they get no delete click.
     */
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
        (viewHolder as? SavedCardItem.SavedCardViewHolder)?.deleteView

    override fun onClick(view: View, position: Int, adapter: CompositeAdapter, item: AdapterItem) {
        val itemToDelete = item as SavedCardItem
        val confirmRunnable = Runnable { activity.deleteCard(itemToDelete, position) }
        ConfirmPopupBuilder(activity).apply {
            setTitle(R.string.payment_detail_alert_box_message)
            setPositiveText(R.string.payment_detail_alert_box_positive_text)
            setPositiveBtnAction { confirmRunnable.run() }
            setNegativeText(R.string.payment_detail_alert_box_negative_text)
        }.show()
    }
}
