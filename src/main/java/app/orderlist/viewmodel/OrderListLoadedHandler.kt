package app.orderlist.viewmodel

import android.view.View
import common.Resource
import config.AppConfig
import state.ViewState
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.Order

class OrderListLoadedHandler(
    private val activity: OrderListActivity
) : (List<Order>) -> Unit {

    override fun invoke(list: List<Order>) {

        // Refresh is stopped first, so the spinner also ends on an empty page.
        activity.finishRefresh()
        // Items are appended, not replaced, so paging keeps earlier pages visible.
        if (list.isNotEmpty()) {
            activity.adapter.addItems(list)
            activity.binding.orderList.visibility = View.VISIBLE
            activity.binding.emptyState.visibility = View.GONE
            activity.binding.orderList.visibility = View.VISIBLE
            activity.binding.impactHeader.bagCount.text =
                AppConfig.impactStats().magicBagCount
                    .toString()
        } else if (activity.viewModel.pageCount == null) {

            activity.viewModel.errorLiveData.i(
                Resource(ViewState.GenericError(EmptyAction))
            )
        }
    }
}
