/*
 * Opens the voucher's terms and conditions in an in-app web view, using the terms link from the
 * loaded voucher details.
 */
package app.voucherdetail

import android.view.View
import app.navigation.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

class TermsLinkClickListener(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // If the details are not loaded or there is no terms link, the click is ignored.
        if (activity.voucherDetails?.termsLink != null) {
            ActivityNavigator.startWebView(
                activity = activity,
                urlStrId = "termsAndConditions",
                urlString = activity.voucherDetails!!.termsLink!!,
                resId = R.string.webview_terms_and_condition_title,
                shouldAddStatusBarPadding = false,
            )
        }
    }
}
