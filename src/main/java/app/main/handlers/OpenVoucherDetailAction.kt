/*
 * A view-click callback that opens the voucher detail screen for one voucher. It passes the
 * voucher and fixed display flags, then applies a right-to-left slide transition.
 */
package app.main.handlers

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.response.VoucherDetails

/**
 * Handles opening the voucher detail activity.
 */
class OpenVoucherDetailAction(
    private val activity: MainActivity,
    private val voucherDetails: VoucherDetails
) : (View) -> Unit {
    
    override fun invoke(view: View) {
        val navigator = activity.navigator
        // The intent is built and started from the navigator's activity, not from the stored
        // MainActivity itself.
        val hostActivity = navigator.activity
        val intent = Intent(hostActivity, VoucherDetailActivity::class.java)
        intent.putExtra("voucher", voucherDetails)
        intent.putExtra("show_toolbar", true)
        intent.putExtra("show_button", false)
        intent.putExtra("IS_ONBOARDING", false)
        hostActivity.startActivity(intent)
        // This follows startActivity, so the slide animations replace the default transition for
        // this launch.
        hostActivity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
