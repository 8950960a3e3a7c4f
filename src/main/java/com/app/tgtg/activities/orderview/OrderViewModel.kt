/*
 * Holds one order for an order screen in LiveData, loading and redeeming it through
 * OrderRepository and publishing either the new order or a wrapped error. fetchOrder and
 * redeemOrder run on viewModelScope, so their results are set on the main thread and stop when the
 * ViewModel is cleared. redeemOrder works on the order that fetchOrder stored, so it does nothing
 * until an order is loaded. Refresh, cancel, rating, time-skew and charity-document work is passed
 * to functions imported from app.orderview. When the ViewModel is cleared, the cached copy of a
 * finished order is removed from the order store.
 */
package com.app.tgtg.activities.orderview

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.RemoteApiService
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import common.Resource as Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.Status
import order.OrderRepository
import app.repository.UserRepository
import app.orderview.cancelOrderCoroutine
import app.orderview.refreshOrderCoroutine
import app.orderview.sendNpsRating
import app.orderview.updateTimeSkew
import app.orderview.charityDocumentCoroutine
import com.app.tgtg.model.remote.order.OrderRatingItem

class OrderViewModel(private val savedStateHandle: SavedStateHandle,
                     val orderRepository: OrderRepository,
                     val userRepository: UserRepository,
                     val analytics: AnalyticsManager,
                     val apiService: RemoteApiService) : ViewModel() {
	val orderLiveData by lazy { MutableLiveData<Order>() }
	/**
	 * liveOrder is the same object as orderLiveData, so a value set through one is seen through
	 * the other. Reading it here also forces the lazy property at construction.
	 */
	val liveOrder: MutableLiveData<Order> = orderLiveData
	val errorLiveData by lazy { MutableLiveData<Event<Throwable>>() }
	/**
	 * Read from the saved state on every access, so this is null when the screen was opened
	 * without the "ORDERID" key.
	 */
	val orderId: String? get() = savedStateHandle["ORDERID"]
	/**
	 * False while no order is loaded, because the null-safe call yields null and null never equals
	 * "CHARITY".
	 */
	val isCharityOrder: Boolean get() = liveOrder.value?.orderType == "CHARITY"
	/**
	 * Passed unchanged to the repository by redeemOrder, and stays null unless a caller sets it
	 * first.
	 */
	var redeemToken: String? = null
	
	fun fetchOrder(orderId: String) {
		viewModelScope.launch {
			val res = orderRepository.getOrder(orderId)
			when (res.status) {
				Status.SUCCESS -> orderLiveData.value = res.data
				// An error result that carries no throwable publishes nothing, and any other
				// status is ignored.
				Status.ERROR -> res.error?.let { errorLiveData.value = Event(it) }
				else -> Unit
			}
		}
	}
	
	fun redeemOrder() {
		// Returns silently when no order has been loaded yet.
		val order = liveOrder.value ?: return
		if (order.orderId.isEmpty()) {
			// An empty id publishes a bare Throwable instead of calling the repository.
			errorLiveData.value = Event(Throwable())
		}
		else {
			viewModelScope.launch {
				val res = orderRepository.redeemOrder(order.orderId, redeemToken)
				when (res.status) {
					Status.SUCCESS -> {
						// The server's copy replaces the stored order, so observers see the state
						// after redemption before the two analytics events are logged.
						orderLiveData.value = res.data
						AnalyticsManager.instance.logEvent(AnalyticsEvent.OTHER_PURCHASE_COLLECTED)
						AnalyticsManager.instance.logEvent(AnalyticsEvent.CORE_PICKUP_COMPLETED)
					}
					
					Status.ERROR -> res.error?.let { errorLiveData.value = Event(it) }
					else -> Unit
				}
			}
		}
	}
	
	// Reloads the given order and publishes it when the reload succeeds.
	suspend fun refreshOrder(order: Order) = refreshOrderCoroutine(order)

	suspend fun cancelOrder(order: Order) = cancelOrderCoroutine(order)

	suspend fun submitRating(orderId: String, rating: OrderRatingItem) = sendNpsRating(orderId, rating)

	// Called when the device clock, date or time zone changed.
	suspend fun onTimeChanged() = updateTimeSkew()

	// The link to a charity order's pickup document, or null when there is none or it failed.
	suspend fun getCharityOrderDocumentUrl(orderId: String): String? {
		// The Ref box lets charityDocumentCoroutine write the link back to this function. element
		// stays null if it is never assigned.
		val url = kotlin.jvm.internal.Ref.ObjectRef<String>()
		charityDocumentCoroutine(url, orderId)
		return url.element
	}

	override fun onCleared() {
		super.onCleared()
		val order = liveOrder.value
		// Orders that are still ACTIVE or UNREDEEMED keep their cached entry. Every other loaded
		// order is deleted.
		if (order == null || order.state == OrderState.ACTIVE || order.state == OrderState.UNREDEEMED) return
		// A new main-thread scope is used because viewModelScope is already cancelled when
		// onCleared runs, so a launch there would never start.
		CoroutineScope(Dispatchers.Main).launch { orderRepository.orderStore.deleteById(order.orderId) }
	}
}
