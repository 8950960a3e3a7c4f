package app.main.handlers

import common.Resource
import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.model.remote.Order

/**
 * Cancels the order and posts the response to cancelOrderResult.
 */
suspend fun cancelOrderCoroutine(
    viewModel: MainActivityViewModel,
    order: Order,
) {
    try {
        val liveData = viewModel.cancelOrderResult
        val response = viewModel.orderRepository.cancelOrder(order.orderId)
        // Any exception skips this post, so observers never get a result for a failed
        // cancellation.
        liveData.postValue(Resource(response))
    } catch (e: Throwable) {
        // failures are ignored
    }
}
