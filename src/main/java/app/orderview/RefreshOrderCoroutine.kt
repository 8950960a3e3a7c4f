package app.orderview

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order

internal suspend fun OrderViewModel.refreshOrderCoroutine(order: Order) {
    val result = orderRepository.refreshOrder(order.orderId)
    // Only results with status 1 are published. Otherwise the live data keeps its previous order.
    if (result != null && result.status == 1) {
        (getOrderLiveData() as androidx.lifecycle.MutableLiveData<Any?>).postValue(result.data)
    }
}
