/*
 * Loads a voucher by id, binds it to the activity, then loads its store filter when it has one.
 * The details are bound before the filter request, so they stay on screen even if that request
 * fails. Any error from either call goes to postErrorToMain.
 */
package app.voucherdetail

import app.auth.postErrorToMain
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType

class VoucherDetailsFetch(
    private val activity: VoucherDetailActivity,
    private val voucherId: String,
) {

    suspend fun fetch() {
        try {
            val voucherData =
                activity.viewModel.voucherRepository.getVoucherDetails(voucherId = voucherId)

            activity.bindVoucher(voucherData)
            // Only filtered vouchers make the second request. Of the results, only WHITELIST or
            // BLACKLIST sets filteredStores.
            if (voucherData.filterType != FilterType.NONE) {
                val response =
                    activity.viewModel.voucherRepository.getVoucherFilter(voucherId)
                if (voucherData.filterType == FilterType.WHITELIST) {
                    activity.filteredStores = response.whitelist
                } else if (voucherData.filterType == FilterType.BLACKLIST) {
                    activity.filteredStores = response.blacklist
                }
            }
        } catch (t: Throwable) {
            activity.viewModel
            postErrorToMain(activity, t)
        }
    }
}
