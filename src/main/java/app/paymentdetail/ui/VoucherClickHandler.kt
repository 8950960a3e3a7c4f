/*
 * Launches VoucherDetailActivity for the clicked voucher with a right-to-left slide. The view,
 * adapter and position arguments are not used.
 */
package app.paymentdetail.ui

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import app.vouchers.VoucherItem
import app.adapter.ItemAdapter

/** Opens the voucher detail screen for a clicked voucher item. */
internal class VoucherClickHandler(
    private val activity: PaymentDetailActivity,
) : (View?, ItemAdapter, VoucherItem, Int) -> Unit {

    override fun invoke(view: View?, adapter: ItemAdapter, item: VoucherItem, position: Int) {
        val voucher = item.voucher
        val intent = Intent(activity, VoucherDetailActivity::class.java).apply {
            // The detail screen looks the voucher up by id, with its toolbar shown and its button
            // hidden.
            putExtra("voucher_id", voucher.id)
            putExtra("show_toolbar", true)
            putExtra("show_button", false)
        }
        activity.startActivity(intent)
        // Called right after startActivity so the slide replaces the default transition.
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left,
        )
    }
}
