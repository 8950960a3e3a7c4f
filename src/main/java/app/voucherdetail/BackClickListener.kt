/*
 * Returns to the previous screen on a view click by passing the back press to the activity's
 * dispatcher.
 */
package app.voucherdetail

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

class BackClickListener(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
