package app.ui.cookies

import android.content.Intent
import android.view.View
import app.more.clicks.MoreStuffFragment
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity

/**
 * One click listener for several screens, picked by caseId; target is the screen the case
 * expects.
 * - 3: the Me tab's voucher item opens the add-voucher screen.
 */
class ToolbarBackClickListener(
    private val caseId: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            3 -> {
                val activity = (target as MoreStuffFragment).requireActivity()
                activity.startActivity(Intent(activity, AddVoucherActivity::class.java))
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }
    }
}
