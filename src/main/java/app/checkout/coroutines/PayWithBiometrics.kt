/*
 * Decrypts the secret stored for the chosen card with the private key of the given key pair and
 * sends it as an authorization payload for the order. The secret is fetched from the payment
 * repository, Base64 decoded and decrypted with the view model's cipher. Any exception while
 * fetching or decrypting, including a null card identifier or key pair, calls onPaymentFailed and
 * returns without sending anything.
 */
package app.checkout.coroutines

import android.util.Base64
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair
import javax.crypto.Cipher

suspend fun PaymentViewModel.payWithBiometrics(paymentMethod: PaymentMethods, keyPair: KeyPair?, amountString: String, locale: String, total: Long, storeId: String) {
    val payload: String

    try {
        with(crypto) {
            val base64EncryptedBiometric = paymentRepository.getBioData(paymentMethod.cardIdentifier!!).secret
            // Decrypt the stored payload with the private key of the fingerprint key pair
            val string = String(cipher.apply {
                // Both `!!` checks throw inside the try, so a missing key pair or private key ends
                // in the catch below.
                val fingerprintPrivateKey = keyPair!!.private!!
                init(Cipher.DECRYPT_MODE, fingerprintPrivateKey)
            }.doFinal(Base64.decode(base64EncryptedBiometric, Base64.DEFAULT)), Charsets.UTF_8)
            payload = string
        }
    } catch (e: Exception) {
        onPaymentFailed(paymentMethod)
        return
    }

    // The custom payload pairs the amount string with the card identifier.
    sendAuthorizationPayload(AuthorizationPayload(payload = payload, brand = paymentMethod.paymentType!!.name, payloadType = "adyenAuthorizationPayload", customPayload = AdyenCustomPayload(amountString, paymentMethod.cardIdentifier).toJson()), paymentMethod, locale, total, storeId)
}
