/*
 * Handles the result of the active-voucher lookup, using the activity's view model and banner. The
 * wait for banners ends only once both the vouchers check and the orders check are done, so
 * whichever check arrives second ends it.
 */
package home

import android.view.View
import androidx.lifecycle.Observer
import app.main.handlers.OpenVoucherDetailAction
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import common.Resource

/**
 * The voucher check: with no order banner up, the first active voucher gets the banner, which opens
 * its details. Either way the banners are no longer waited for.
 */
class InstructionsObserver(private val activity: MainActivity) : Observer<Resource<List<VoucherDetails>>> {
    override fun onChanged(value: Resource<List<VoucherDetails>>) {
        // getContentIfNotHandled gives null for a result that was already handled, so a result
        // delivered again does nothing.
        val vouchers = value.getContentIfNotHandled() ?: return
        val viewModel = activity.viewModel
        viewModel.vouchersChecked = true
        if (viewModel.ordersChecked) {
            viewModel.waitingForBanners = false
        }
        val voucher = vouchers.firstOrNull() ?: return
        // An order banner that is already up takes priority over any voucher.
        if (activity.alertBannerVisible.value == true) {
            return
        }
        activity.showAlertBanner(
            R.string.banner_your_voucher,
            false,
            false,
            false,
            voucher.logo,
            false,
            OpenVoucherDetailAction(activity, voucher)
        )
        // A voucher without a name gets an empty subtitle, and the second logo slot is hidden.
        activity.binding.alertBanner.setSubtitle(voucher.name ?: "")
        activity.binding.alertBanner.bannerBinding.ivStoreLogo2.visibility = View.GONE
    }
}
