/*
 * Loads one page of monthly order summaries into the view model's LiveData and advances the
 * year/month cursor held in nextPage and pageCount. When the remote call fails, cached orders are
 * grouped by purchase month locally instead, and an error state is posted only when the cache is
 * also empty. A finally block clears the request and loading flags on every exit path, early
 * returns included.
 */
package app.orderlist.viewmodel

import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import config.AppConfig
import common.Resource
import listitems.ListItem
import java.net.UnknownHostException
import java.util.Calendar
import state.ViewState
import app.auth.TimeFormatter

internal suspend fun OrderListViewModelNew.fetchListItemsBody() {
    try {
        var rawOrders: List<Order>? = null
        try {
            // The !! turns a null result into an exception, which the catch below handles like any
            // network failure.
            val result = orderRepository.fetchMonthlyOrders(nextPage, pageCount)!!
            result.magicBagCount.let { count ->
                AppConfig.saveImpact(AppConfig.getImpact().apply { magicBagCount = count ?: 0 })
            }
            val monthlyOrders = result.monthlyOrders
            ordersLiveData.value = Resource(monthlyOrders.orEmpty().map { mo -> ListItem(mo, 1) })
            // The empty list has already been posted above, and an empty page stops any further
            // paging.
            if (monthlyOrders.isNullOrEmpty()) {
                hasLoaded = false
                return
            }
            hasLoaded = result.hasMore ?: false
            nextPage = result.nextPageYear
            pageCount = result.nextPageMonth
            // Returning here skips the cache grouping below, which is reached only after a caught
            // failure.
            return
        } catch (error: Throwable) {
            // On failure, fall back to the cached orders grouped by purchase month
            rawOrders = orderRepository.getCachedOrders()
            if (rawOrders.isNullOrEmpty()) {
                errorLiveData.value =
                    if (error is UnknownHostException) Resource(ViewState.NoInternetError)
                    else Resource(ViewState.GenericError {})
                return
            }
        }
        // Each key is "year,month", with Calendar's zero-based month shifted by one, so a January
        // purchase gets a key ending in ",1". groupBy keeps the keys in the order they are first
        // seen.
        if (pageCount == null) {
            val byMonth = rawOrders!!.groupBy {
                val ts = TimeFormatter.toMillis(it.timeOfPurchase)
                val cal = Calendar.getInstance().apply { timeInMillis = ts }
                "${cal.get(Calendar.YEAR)},${cal.get(Calendar.MONTH) + 1}"
            }
            ordersLiveData.value = Resource(byMonth.map { (timeStamp, orders) ->
                val parts = timeStamp.split(",")
                ListItem(
                    MonthlyOrders(
                        parts[0].toInt(),
                        parts[1].toInt(),
                        orders.count {
                            // The count includes only orders in these three states, while the list
                            // holds every order of that month.
                            it.state == OrderState.ACTIVE ||
                                it.state == OrderState.REDEEMED ||
                                it.state == OrderState.UNREDEEMED
                        },
                        orders,
                    ),
                    1,
                )
            })
        }
    } finally {
        hasRequested = false
        loadingLiveData.value = false
    }
}
