/*
 * Handles a loaded page of month groups. It always ends the refresh first. A non-empty page is
 * appended to the activity adapter, the list is shown, the error view is hidden, and the total bag
 * count is taken from the stored impact. An empty page posts a generic error with a no-op action,
 * but only while the view model's pageCount is null; otherwise an empty page changes nothing.
 */
package app.orderlist.viewmodel

import android.view.View
import common.Resource
import config.AppConfig
import state.ViewState
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.MonthlyOrders
import listitems.ListItem

class OrderListLoadedHandler(
    private val activity: OrderListActivity
) : (List<ListItem<MonthlyOrders>>) -> Unit {

    override fun invoke(list: List<ListItem<MonthlyOrders>>) {

        activity.finishRefresh()
        if (list.isNotEmpty()) {
            activity.adapter.addItems(list)
            activity.binding.rvOrders.visibility = View.VISIBLE
            activity.binding.errorView.visibility = View.GONE
            activity.binding.rvOrders.visibility = View.VISIBLE
            activity.binding.bottomNav.totalNumberText.text =
                AppConfig.getImpact().magicBagCount
                    .toString()
        } else if (activity.viewModel.pageCount == null) {

            activity.viewModel.errorLiveData.setValue(
                Resource(ViewState.GenericError(EmptyAction))
            )
        }
    }
}
