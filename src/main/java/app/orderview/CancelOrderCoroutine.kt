/*
 * Cancels an order through the view model's repository and acts on the returned state. On success
 * it reloads the order and sends two analytics events. For an order already cancelled, or one past
 * its cancel deadline, it reloads the order and posts an ApiException carrying that case's code.
 * Any other non-null state posts a bare Throwable and then reloads. A null state posts nothing and
 * does not reload.
 */
package app.orderview

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.api.errors.ApiException
import common.Resource
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.CancelOrderState
import app.main.handlers.orderTypeMappedToItemTypeForTracking
import app.main.handlers.storeNameAndBranch

internal suspend fun OrderViewModel.cancelOrderCoroutine(order: Order) {
    when (orderRepository.cancelOrder(order.orderId)) {
        CancelOrderState.SUCCESS -> {
            fetchOrder(order.orderId)
            // Manufacturers_Item is true only when the order type string is exactly MANUFACTURER.
            AnalyticsManager.instance.trackEvent(
                AnalyticsEvent.OTHER_PURCHASE_CANCELLED,
                mapOf(
                    Pair("Manufacturers_Item", order.orderType == "MANUFACTURER"),
                    Pair("Item_Id", order.itemId),
                    Pair("Store_Id", order.storeId),
                    Pair("Item_Type", order.orderTypeMappedToItemTypeForTracking())
                )
            )
            // The store name comes from orderLiveData's current value, so it is null when that
            // holds no order.
            AnalyticsManager.instance.trackEvent(
                AnalyticsEvent.BRAZE_CORE_PURCHASE_CANCELLED,
                mapOf(
                    Pair("Store_Name", orderLiveData.value?.storeNameAndBranch)
                )
            )
        }
        CancelOrderState.ALREADY_CANCELLED -> {
            fetchOrder(order.orderId)
            // postValue lets the error be delivered even when this coroutine is not running on the
            // main thread.
            errorLiveData.postValue(
                Resource(ApiException("CANCEL_FAILED_ALREADY_CANCELLED", null, null))
            )
        }
        CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
            fetchOrder(order.orderId)
            errorLiveData.postValue(
                Resource(ApiException("CANCEL_FAILED_DEADLINE_EXCEEDED", null, null))
            )
        }
        null -> {}
        else -> {
            errorLiveData.postValue(Resource(Throwable()))
            fetchOrder(order.orderId)
        }
    }
}
