/*
 * Opens the payment detail screen from the account details screen when a view is clicked. The
 * screen is started for a result, so any reply comes back to AccountDetailsActivity under request
 * code 1.
 */
package app.accountdetails.navigation

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity

/**
 * Starts [PaymentDetailActivity] for a result (request code 1) from
 * [AccountDetailsActivity] and applies the right-to-left slide animation.
 */
class PaymentDetailNavigationListener(
    private val activity: AccountDetailsActivity,
) : (View) -> Unit {
    override fun invoke(v: View): Unit {
        val intent = Intent(activity, PaymentDetailActivity::class.java)
        activity.startActivityForResult(intent, 1)
        // The transition override takes effect only when called right after the start call, so
        // these two calls must stay in this order.
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left,
        )
    }
}
