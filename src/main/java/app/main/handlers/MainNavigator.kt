/*
 * Handles the main activity's fragment lookup and its order screen launches. The current tab is
 * held in a companion property, so every instance shares it. Order screens start with a result
 * request code and a right-to-left slide transition.
 */
package app.main.handlers

import android.content.Intent
import app.auth.BottomNavDialog
import app.auth.logError
import app.base.BaseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.Order

class MainNavigator(val activity: MainActivity) {

    companion object {
        /**
         * The fragment tag is taken from this destination's name. Changing it switches which
         * fragment currentFragment returns for all navigators.
         */
        var defaultTab: BottomNavDialog.Destination = BottomNavDialog.Destination.DISCOVER
    }

    /**
     * Looks up the fragment tagged with defaultTab.name. If none is found, it logs an error
     * listing every fragment currently held by the fragment manager, then navigates to defaultTab
     * and returns the fragment produced there.
     */
    val currentFragment: BaseFragment
        get() {
            val fragment =
                activity.supportFragmentManager
                    .findFragmentByTag(defaultTab.name) as BaseFragment?
            if (fragment == null) {
                logError(
                    NullPointerException(
                        String.format(
                            "MainNavigator.getCurrentFragment() gave a null fragment with tag %s while these fragments were available {\n%s\n}",
                            defaultTab.name,
                            activity.supportFragmentManager.fragments.toTypedArray().fold("") { acc, f ->
                                acc + f.toString() + "\n"
                            }
                        )
                    )
                )
                // The getter can therefore change navigation as a side effect when the tag lookup
                // fails.
                return activity.navigateTo(defaultTab)
            }
            return fragment
        }

    fun openOrderList() {
        activity.startActivityForResult(
            Intent(activity, OrderListActivity::class.java),
            1000
        )
        // Called right after starting the activity, so the slide animation applies to that
        // transition.
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    fun openOrder(order: Order) {
        val intent = Intent(activity, OrderActivity::class.java)
        // The order id travels under the ORDERID extra key, and the screen starts with request
        // code 333 so its result can be told apart from the order list's code 1000.
        intent.putExtra("ORDERID", order.orderId)
        activity.startActivityForResult(intent, 333)
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
