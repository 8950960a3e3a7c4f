package app.main.handlers

import common.Resource
import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.model.remote.Order
import kotlinx.coroutines.CancellationException

/**
 * Cancels the order and posts the response, or an error, to cancelOrderResult.
 */
suspend fun cancelOrderCoroutine(
    viewModel: MainActivityViewModel,
    order: Order,
) {
    try {
        val liveData = viewModel.cancelOrderResult
        val response = viewModel.orderRepository.cancelOrder(order.orderId)
        liveData.postValue(Resource(response))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // A failed cancellation is posted as an error result.
        viewModel.cancelOrderResult.postValue(Resource.Error(e.message))
    }
}
