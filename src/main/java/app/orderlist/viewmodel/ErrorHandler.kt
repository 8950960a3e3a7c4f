/*
 * Passes error view states on to the activity's order list display. A generic error gets its
 * action swapped for one that tracks an event and opens discovery. Every other state goes through
 * unchanged.
 */
package app.orderlist.viewmodel

import state.ViewState
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew

class ErrorHandler(
    private val activity: OrderListActivity,
    private val viewModel: OrderListViewModelNew
) : (ViewState) -> Unit {

    override fun invoke(error: ViewState) {
        if (error is ViewState.GenericError) {
            activity.showOrders(
                ViewState.GenericError(
                    action = FirstBagTrackingAction(activity, viewModel)
                )
            )
        } else {
            activity.showOrders(error)
        }
    }
}
