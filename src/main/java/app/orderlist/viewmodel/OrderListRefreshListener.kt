/*
 * On swipe refresh, clears the list only if it has items, then always starts loading data again.
 */
package app.orderlist.viewmodel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity

class OrderListRefreshListener(private val activity: OrderListActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        if (activity.adapter.itemCount != 0) activity.resetList()
        activity.loadData()
    }
}
