package com.app.tgtg.activities.main

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.auth.Analytics
import app.order.LatestValueHolder
import app.order.LocationHelper
import app.repository.ServiceBundle
import app.repository.UserRepository
import app.repository.VoucherRepository
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import okhttp3.ResponseBody as c0_2
import retrofit2.Response as z_2
import order.OrderRepository
import common.Resource

/**
 * Holds the main screen's repositories and results; each LiveData carries a Resource wrapping one
 * request's outcome.
 */
class MainActivityViewModel(
    val appRepository: ServiceBundle,
    val userRepository: UserRepository,
    val voucherRepository: VoucherRepository,
    val locationManager: LocationHelper,
    val orderRepository: OrderRepository,
    val notificationManager: NotificationManagerCompat,
    val analytics: Analytics,
    val analyticsManager: AnalyticsManager,
    val filtersRepository: LatestValueHolder
    ) : ViewModel() {
    var currentOrder: Order? = null

    /**
     * The pair holds two separate order lists delivered together in one result.
     */
    val ordersPairResult = androidx.lifecycle.MutableLiveData<Resource<Pair<List<Order>, List<Order>>>>()
    val ordersResult = androidx.lifecycle.MutableLiveData<Resource<List<Order>>>()
    val voucherListResult = androidx.lifecycle.MutableLiveData<Resource<List<VoucherDetails>>>()
    val vouchersResult = androidx.lifecycle.MutableLiveData<Resource<List<VoucherDetails> >>()
    val resultLiveData = androidx.lifecycle.MutableLiveData<Resource<z_2<c0_2>>>()
    val responseBodyResult = androidx.lifecycle.MutableLiveData<Resource<c0_2?>>()
    val extraResponseBodyResult = androidx.lifecycle.MutableLiveData<Resource<c0_2?>>()

    val cancelOrderResult = androidx.lifecycle.MutableLiveData<Resource<CancelOrderState>>()
    var lastQuery: String? = null
    /**
     * These flags start false and are set from outside this class; shouldRefresh alone starts
     * true.
     */
    var orderStateFlag = false
    var voucherStateFlag = false
    var locationStateFlag = false
    var notificationStateFlag = false
    var filterStateFlag = false
    var shouldRefresh = true

    /**
     * Forwards directly to the analytics manager with the extra map unchanged.
     */
    fun trackEvent(event: AnalyticsEvent, extra: Map<String, Any?>) = analyticsManager.trackEvent(event, extra)
}
