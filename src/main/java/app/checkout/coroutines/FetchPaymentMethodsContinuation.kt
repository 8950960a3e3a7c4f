/*
 * Loads payment methods for the current item, keeps the response on the view model, takes out the
 * Braintree token, then publishes the methods and the response state.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import utils.ApiUtils

internal suspend fun FetchPaymentMethodsContinuation(viewModel: EmbeddedCheckoutViewModel) {
    // Only a null id is rejected here, so an empty id is still sent.
    if (viewModel.item?.information?.itemId == null) {
        viewModel.errors.postValue(Exception())
        return
    }

    try {
        viewModel.paymentMethodsResponse = viewModel.paymentRepository.getPaymentMethods(
            viewModel.item?.information?.itemId!!,
            ApiUtils.createPaymentMethodsRequest()
        )
        // Takes the first provider entry whose provider equals "BRAINTREE" exactly; if there is
        // none, brainTreeToken becomes null.
        val brainTreeProviderToken = viewModel.paymentMethodsResponse?.providerResponse?.firstOrNull { item ->
            item.provider.equals("BRAINTREE")
        }
        viewModel.brainTreeToken = brainTreeProviderToken?.brainTreeToken?.token
        viewModel.paymentMethodsResponse?.let { viewModel.paymentOptionsLive.value.value = it.paymentMethods }
        viewModel.paymentMethodsState.value.postValue(viewModel.paymentMethodsResponse?.state)
    } catch (e: Throwable) {
        viewModel.errors.postValue(e)
    }
}
