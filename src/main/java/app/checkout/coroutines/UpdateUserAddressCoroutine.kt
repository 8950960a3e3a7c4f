/*
 * Sends an address to the server for the view model's current order and applies the verdict. A
 * valid address becomes selectedAddress, is saved to AppConfig and sets validationSuccess. An
 * invalid one posts the server response, and a missing verdict posts a response marked not valid.
 */
package app.checkout.coroutines

import app.auth.TokenUtil
import config.AppConfig
import addressform.saveAddress
import id.hasStatusCode
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse

class UpdateUserAddressCoroutine(
    private val viewModel: EmbeddedCheckoutViewModel,
    private val address: UserAddress) {

    suspend operator fun invoke() {
        try {
            // Without an order id, an empty exception is reported and nothing is sent.
            val result = viewModel.orderId?:run {
                viewModel.errorLive.setValue(Exception())
                return@invoke
            }
            TokenUtil.validateToken()
            val response = try {
                viewModel.paymentRepository.apiService.setOrderAddress(result, address)
            } catch (e: Exception) {
                // A 401 triggers one token refresh and a single retry; any other error, or a
                // failed refresh, is rethrown to the outer handler.
                if (e.hasStatusCode(401) && (TokenUtil.refreshToken())) viewModel.paymentRepository.apiService.setOrderAddress(result, address)
                else throw e

            }
            response.addressValid?.let {
                if (it) {
                    viewModel.apply {
                        selectedAddress = address
                        AppConfig.saveAddress(address)
                        validationSuccess.setValue(true)
                        addressError = null
                    }
                } else viewModel.validationResult.postValue(response)
            }?:run {
                viewModel.validationResult.postValue(UserAddressValidationResponse(false, null))
            }
        } catch (e: Exception) {
            viewModel.errorLive.setValue(e)
            viewModel.validationResult.postValue(UserAddressValidationResponse(null))
        }
    }
}
