/*
 * When invoked, records a save-bag analytics event tagged with the impact-tracking source and a
 * first-bag flag. It then opens the bottom navigation dialog on the Discover destination with the
 * stack cleared. The activity and view model are held only to reach the tracker and build the
 * dialog.
 */
package app.orderlist.viewmodel

import app.auth.BottomNavDialog
import analytics.AnalyticsEvent
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew

class FirstBagTrackingAction(
    private val activity: OrderListActivity,
    private val viewModel: OrderListViewModelNew
) : () -> Unit {
    override fun invoke() {
        val params = HashMap<String, Any>()
        params["Source"] = "Impact_Tracking"
        params["First_Bag"] = true
        viewModel.tracker.trackEvent(AnalyticsEvent.ACTION_SAVE_BAG, params)
        BottomNavDialog(activity).apply {
            setDestination(BottomNavDialog.Destination.DISCOVER)
            clearStack = true
            start()
        }
    }
}
