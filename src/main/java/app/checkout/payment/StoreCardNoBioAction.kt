/*
 * Works from the biometrics response held by the payment view model. Without a response it posts a
 * failure to paymentFailed and stores nothing, and the step is shown in either case.
 */
package app.checkout.payment

import payment.PaymentError
import config.AppConfig as PreferenceStore

/** Remembers the saved card as not using biometrics, then shows the step with the given tag. */
internal class StoreCardNoBioAction(
    private val paymentFragment: EmbeddedPaymentFragment,
    private val tag: String,
) : () -> Unit {
    override fun invoke() {
        paymentFragment.let {
            it.paymentViewModel().run {
                val bioData = biometricsResponse
                if (bioData == null) {
                    paymentFailed
                        .setValue(PaymentError(Exception("BioData is null")).throwable)
                } else {
                    // Throws if the response has no saved payment method identifier.
                    val identifier = bioData.savedPaymentMethodIdentifier!!
                    val saved = PreferenceStore.getStoreCardNoBioIds()
                    // The stored ids are joined again and the new one is appended; for example,
                    // saved [a, b] plus c gives "a,b,c".
                    val updated = if (saved.isNotEmpty()) {
                        "${saved.joinToString(",")}," + identifier
                    } else {
                        identifier
                    }
                    // The list is written under the key prefix followed by "_storeCardNoBio", and
                    // apply saves it asynchronously.
                    PreferenceStore.getPreferences()
                        .edit()
                        .putString(
                            "${PreferenceStore.getKeyPrefix()}_storeCardNoBio",
                            updated,
                        )
                        .apply()
                }
            }
            it.showStep(tag)
        }
    }
}
