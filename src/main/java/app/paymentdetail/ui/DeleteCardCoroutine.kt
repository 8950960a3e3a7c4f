/*
 * Deletes a saved card on the server and publishes a (success, position) pair, then wipes the
 * card's stored state, details, secret, biometric entry and Android keystore key. The isRunning
 * flag picks the channel: messages when true, events when false. Any failure posts (false,
 * position) on that same channel.
 */
package app.paymentdetail.ui

import app.auth.TokenUtil
import app.remote.api.ApiClientProvider
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import id.ViewExtensions
import logging.Logger2
import config.AppConfig
import app.checkout.payment.clearCardState
import app.checkout.payment.clearCardDetails
import app.checkout.payment.clearCardSecret
import java.security.KeyStore

internal suspend fun runDeleteCard(
    isRunning: Boolean,
    viewModel: PaymentDetailViewModel,
    position: Int,
    request: DeleteCardRequest,
) {
    try {
        TokenUtil.validateToken()
        // Retry once after refreshing the token when the call is rejected with 401
        val response = try {
            ApiClientProvider.getInstance().remoteApi.deleteSavedCard(request)
        } catch (e: Exception) {
            // The single retry happens only on a 401 whose token refresh succeeds; any other error
            // goes to the outer catch.
            if (!ViewExtensions.hasHttpStatus(e, 401) || !TokenUtil.refreshToken()) throw e
            ApiClientProvider.getInstance().remoteApi.deleteSavedCard(request)
        }

        // State is compared ignoring case, so "SUCCESS" also counts as true.
        val event = Pair(response.state.equals("success", true), position)
        if (isRunning) viewModel.messages.value = event else viewModel.events.value = event

        AppConfig.clearCardState(request.cardIdentifier!!)
        AppConfig.clearCardDetails(request.cardIdentifier)
        AppConfig.clearCardSecret(request.cardIdentifier)
        viewModel.biometrics.remove(request.cardIdentifier!!)
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The Android keystore must be loaded with a null parameter before an entry can be
        // deleted.
        keyStore.load(null)
        keyStore.deleteEntry(request.cardIdentifier)
    } catch (e: Exception) {
        // Report the failure on the same channel as the result
        if (isRunning) viewModel.messages.setValue(Pair(false, position))
        else {
            Logger2.log(e)
            viewModel.events.setValue(Pair(false, position))
        }
    }
}
