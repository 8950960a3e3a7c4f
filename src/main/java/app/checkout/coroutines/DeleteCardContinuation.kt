/*
 * Deletes a saved card in three guarded stages, and a failure in any stage sets deleteCardState to
 * Pair(false, position) and stops. The first builds a request and waits. The second reports
 * success, clears the card's AppConfig entries and calls the delete endpoint. The third removes
 * the card's keystore entry.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import java.security.KeyStore
import utils.ApiUtils
import config.AppConfig
import app.checkout.payment.clearCardDetails
import app.checkout.payment.clearCardSecret
import app.checkout.payment.clearCardState

internal suspend fun DeleteCardContinuation(paymentMethods: PaymentMethods, viewModel: EmbeddedCheckoutViewModel, position: Int) {
    try {
        // The request is only built; a fixed pause stands in for sending it
        DeleteCardRequest(
            paymentProvider = paymentMethods.paymentProvider!!,
            cardIdentifier = paymentMethods.cardIdentifier,
            userId = viewModel.userRepository.getUser().userId
        )
        ApiUtils.delay(1000L)
    } catch (ignored: Exception) {
        viewModel.deleteCardState.value = Pair(false, position)
        return
    }

    try {
        // Success is set before the clearing and the API call, so a later failure in this stage or
        // the next overwrites it with false for the same position.
        viewModel.deleteCardState.value = Pair(true, position)
        // A null identifier throws here and is reported through the catch below.
        val cardIdentifier = paymentMethods.cardIdentifier!!

        AppConfig.clearCardState(cardIdentifier)
        AppConfig.clearCardDetails(paymentMethods.cardIdentifier)
        AppConfig.clearCardSecret(paymentMethods.cardIdentifier)
        viewModel.paymentRepository.apiService.deleteSavedCard(
            DeleteCardRequest(paymentMethods.paymentProvider, paymentMethods.cardIdentifier, viewModel.userRepository.getUser().userId)
        )
    } catch (ignored: Exception) {
        viewModel.deleteCardState.value = Pair(false, position)
        return
    }

    try {
        // The AndroidKeyStore provider needs load(null) before entries can be deleted; the card
        // identifier is used as the alias.
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        keyStore.deleteEntry(paymentMethods.cardIdentifier)
    } catch (ignored: Exception) {
        viewModel.deleteCardState.value = Pair(false, position)
        return
    }
}
