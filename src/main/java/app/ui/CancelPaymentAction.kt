package app.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * orderId may be null; the item screen gets it as is, the other cancel handlers and the log get an
 * empty string instead.
 */
class CancelPaymentAction(private val host: WaitForThirdPartyDialog, private val orderId: String?) : () -> Unit {
    override fun invoke() {
        val localDialog = host.dialog
        // Nothing happens once the dialog is gone, so a late call neither cancels nor logs.
        if (localDialog != null) {
            // An explicit listener wins over the hosting activity; other activities get no cancel
            // call.
            when {
                host.listener != null -> host.listener!!.onCancelOrder(orderId ?: "")
                host.activity is ItemViewActivity -> (host.activity as ItemViewActivity).onCancelOrder(orderId ?: "")
                host.activity is DonationActivity -> (host.activity as DonationActivity).onCancelOrder(orderId ?: "")
            }
            AnalyticsManager.getInstance().logEventWithValue(
                AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT,
                "Order_Id",
                orderId ?: ""
            )
            localDialog.dismiss()
        }
    }
}
