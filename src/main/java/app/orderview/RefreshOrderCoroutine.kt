package app.orderview

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order
import network.Status

internal suspend fun OrderViewModel.refreshOrderCoroutine(order: Order) {
    val result = orderRepository.getOrder(order.orderId)
    // Only successful results are published. Otherwise the live data keeps its previous order.
    if (result.status == Status.SUCCESS) {
        orderLiveData.postValue(result.data)
    }
}
