/*
 * Asks the repository to mark the order not collected. On success it posts the returned order to
 * the order live data.
 */
package app.orderview

import androidx.lifecycle.MutableLiveData
import common.Resource
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order
import network.Status

suspend fun OrderViewModel.setOrderNotCollected(order: Order) {
    val orderId = order.orderId
    val result = orderRepository.setOrderNotCollected(orderId)
    when (result.status) {
        Status.SUCCESS -> orderLiveData.postValue(result.data)
        // An ERROR result with a null error posts nothing. Other statuses are ignored.
        Status.ERROR -> result.error?.let { errorLiveData.postValue(Resource(it)) }
        else -> {}
    }
}
