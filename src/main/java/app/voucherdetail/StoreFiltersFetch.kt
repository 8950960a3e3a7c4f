/*
 * Loads the store filter for an already known voucher and puts the matching store list on the
 * activity. A failure is passed to postErrorToMain and is not thrown.
 */
package app.voucherdetail

import app.auth.postErrorToMain
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.response.VoucherDetails

class StoreFiltersFetch(
    private val activity: VoucherDetailActivity,
    private val details: VoucherDetails,
) {

    suspend fun fetch() {
        try {
            // details.id must be non-null; a null id throws here and is handled by the catch
            // below.
            val response = activity.viewModel.voucherRepository.getVoucherFilter(details.id!!)
            // For NONE or any other filter type, filteredStores is left as it was.
            if (details.filterType == FilterType.WHITELIST) {
                activity.filteredStores = response.whitelist
            } else if (details.filterType == FilterType.BLACKLIST) {
                activity.filteredStores = response.blacklist
            }
        } catch (t: Throwable) {
            activity.viewModel
            postErrorToMain(activity, t)
        }
    }
}
