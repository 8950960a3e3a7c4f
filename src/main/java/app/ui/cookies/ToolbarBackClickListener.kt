/*
 * One onClick switches on type and casts target to the class that branch expects, then acts on
 * that screen or view; a wrong pairing throws a ClassCastException at click time.
 */
package app.ui.cookies

import android.content.Intent
import android.view.View
import app.more.clicks.MoreStuffFragment
import app.onboarding.OnboardingFragment
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import solbenia.HiddenStoreItemView

/**
 * Click listener shared by several screens: type picks the action and target is the screen or
 * view it acts on, so type and target must match.
 */
class ToolbarBackClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every type other than 1, 3 and 5 falls to the order list branch, so it needs an
        // OrderListActivity target.
        when (type) {
            // Onboarding: the next button moves the pager one page on.
            1 -> {
                // The binding must still be set, so the click has to arrive while the onboarding
                // view exists.
                val pager = (target as OnboardingFragment).binding!!.viewPager
                pager.currentItem = pager.currentItem + 1
            }
            // More tab: the add-voucher item opens the voucher entry screen.
            3 -> {
                val fragment = target as MoreStuffFragment
                fragment.startActivity(Intent(fragment.requireContext(), AddVoucherActivity::class.java))
                // The transition is overridden right after starting the activity, so the voucher
                // screen slides in from the right.
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            // Hidden stores list: in view mode a row tap opens the row's store.
            5 -> {
                val itemView = target as HiddenStoreItemView
                // A row without an item ignores the tap.
                itemView.item?.let { itemView.onShowConsumer.accept(it) }
            }
            // Order list: the toolbar's back button leaves the screen.
            else -> (target as OrderListActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
