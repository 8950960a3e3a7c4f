/*
 * Reacts to the result of the biometric prompt for a saved card. On success it loads the card's
 * key pair from the biometrics keystore, reads the payment method type from the stored Adyen
 * payload, and launches payWithBiometrics in the payment view model's scope. With no order id it
 * shows a generic error instead. Tapping the prompt's negative button falls back to paying without
 * biometrics.
 */
package app.checkout.payment

import androidx.biometric.BiometricPrompt
import app.checkout.coroutines.payWithBiometrics
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.security.KeyPair
import java.security.PrivateKey
import java.security.UnrecoverableKeyException

/**
 * Handles the biometric prompt shown before paying with a saved card.
 */
internal class BiometricAuthCallback(
    private val paymentFragment: EmbeddedPaymentFragment,
    private val methods: PaymentMethods,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        paymentFragment.run {
            showLoading()
            val orderId = checkoutViewModel.orderId
            orderId?.let {
                paymentViewModel().run {
                    // The card identifier must be present here, and it is the keystore alias for
                    // both the private key and the certificate.
                    val cardId = methods.cardIdentifier!!

                    // retrieve keypair
                    val keyPair = run {
                        val keyStore = biometrics.keyStore
                        try {
                            val private =
                                keyStore.getKey(cardId, null) as PrivateKey?
                            val public =
                                keyStore.getCertificate(cardId)?.publicKey
                            // A missing key or certificate gives a null pair, and that null is
                            // still passed to payWithBiometrics.
                            if (private != null && public != null) KeyPair(
                                public,
                                private,
                            ) else null
                        } catch (e: UnrecoverableKeyException) {
                            // An unrecoverable key is treated the same as a missing one.
                            null
                        }
                    }

                    val storeCardConfig = (checkoutViewModel.item)
                    val storeStatus = storeCardConfig?.itemTypeForTrackingValue()

                    // The payload is parsed only to read its type, and a null payload or type
                    // throws.
                    val type = PaymentMethod.SERIALIZER
                        .deserialize(
                            JSONObject(
                                methods.adyenPayload!!,
                            ),
                        )
                        .type!!

                    viewModelScope.launch {
                        // A null tracking value, such as from a missing item, is sent as an empty
                        // string.
                        payWithBiometrics(
                            methods,
                            keyPair,
                            type,
                            orderId,
                            paymentFragment.amount,
                            storeStatus.orEmpty(),
                        )
                    }
                }
            } ?: run {
                paymentFragment.showGenericError()
            }
        }
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        paymentFragment.run {
            if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode) {
                paymentViewModel().payWithoutBiometrics(methods)
            } else {
                // Every other error code disables the pay button.
                setPayButtonEnabled(false)
            }
        }
    }
}
