/*
 * Loads the voucher list and hands its vouchers to the activity. Any throwable, including a null
 * response or list, goes to postErrorToMain.
 */
package app.paymentdetail.ui

import app.auth.postErrorToMain
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity

internal suspend fun loadVoucherList(activity: PaymentDetailActivity) {
    try {
        val response = activity.viewModel.voucherRepository.getVoucherList()
        activity.populateActiveVouchers(response!!.vouchers!!)
    } catch (throwable: Throwable) {
        postErrorToMain(activity, throwable)
    }
}
