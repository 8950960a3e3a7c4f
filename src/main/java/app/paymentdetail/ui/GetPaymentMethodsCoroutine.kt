package app.paymentdetail.ui

import app.auth.TokenUtil
import app.remote.api.ApiClientProvider
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import id.ViewExtensions

/** Fetches the payment methods and publishes them on the view model. */
internal suspend fun runGetPaymentMethods(
    viewModel: PaymentDetailViewModel,
    request: PaymentMethodsRequest,
) {
    try {
        TokenUtil.validateToken()
        // Retry once after refreshing the token when the call is rejected with 401
        val response = try {
            ApiClientProvider.getInstance().remoteApi.fetchPaymentMethods(request)
        } catch (e: Exception) {
            if (!ViewExtensions.hasHttpStatus(e, 401) || !TokenUtil.refreshToken()) throw e
            ApiClientProvider.getInstance().remoteApi.fetchPaymentMethods(request)
        }
        val methods = response.paymentMethods
        // A null list leaves the previous value, and any exception is dropped, so observers see no
        // change on failure.
        if (methods != null) viewModel.paymentMethods.value = ArrayList(methods)
    } catch (e: Exception) {
        // Errors are ignored
    }
}
