/*
 * Holds the order list's paging fields and the LiveData that the activity observes. The activity
 * reads and resets these fields directly.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsManager
import app.repository.UserRepository
import order.OrderRepository
import com.app.tgtg.model.remote.MonthlyOrders
import state.ViewState
import listitems.ListItem
import common.Resource

class OrderListViewModelNew(
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val tracker: AnalyticsManager,
) : ViewModel() {

    var nextPage: Int? = null
    var pageCount: Int? = null
    val ordersLiveData: MutableLiveData<Resource<List<ListItem<MonthlyOrders>>>> = MutableLiveData()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * The same instance as loadingLiveData, so a value posted to one reaches observers of the
     * other.
     */
    val isLoadingLiveData: MutableLiveData<Boolean> = loadingLiveData
    val errorLiveData: MutableLiveData<Resource<ViewState>> = MutableLiveData()
    /**
     * Starts as true; resetList sets it to false before the first load.
     */
    var hasLoaded: Boolean = true
    var hasRequested = false
}
