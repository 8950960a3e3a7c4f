/*
 * Creates an order for the view model's item and quantity: a successful response with an order id
 * is saved and handed to polling, any other result sets createOrderState, and errors are posted to
 * errors.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.order.response.CreateOrderResponse

internal suspend fun CreateOrderContinuation(viewModel: EmbeddedCheckoutViewModel, retry: Boolean) {
    // Rejects a null chain or an empty id, so the !! on the id below holds.
    if (viewModel.item?.information?.itemId.isNullOrEmpty()) {
        viewModel.errors.postValue(Exception())
        return
    }

    try {
        val response = viewModel.paymentRepository.createOrder(
            viewModel.item?.information?.itemId!!,
            viewModel.quantity
        )
        when (response.state) {
            CreateOrderResponse.CreateOrderState.SUCCESS -> {
                if (response.order?.orderId != null) {
                    viewModel.savedStateHandle["orderId"] = response.order?.orderId
                    if (response.userAddress != null) {
                        viewModel.userAddress = response.userAddress!!
                    }
                    // Polling is given the id read back from savedStateHandle, and the function
                    // returns, so createOrderState is not set on this path.
                    viewModel.pollCreateOrder(retry, viewModel.savedStateHandle.get<String>("orderId")!!)
                    return
                } else {
                    viewModel.createOrderState.value = response.state
                }
            }
            else -> {
                viewModel.createOrderState.value = response.state
            }
        }
    } catch (e: Throwable) {
        viewModel.errors.postValue(e)
    }
}
