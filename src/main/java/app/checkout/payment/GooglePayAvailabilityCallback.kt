/*
 * Receives the Google Pay availability result for checkout and passes it on: when available, the
 * fetched payment methods are stored in the fragment's view model, and in every case the boolean
 * goes to the consumer.
 */
package app.checkout.payment

import androidx.core.util.Consumer
import checkout.EmbeddedCheckoutFragment
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.payment.PaymentMethods

class GooglePayAvailabilityCallback(
    private val fragment: EmbeddedCheckoutFragment,
    private val paymentMethods: PaymentMethods,
    private val consumer: Consumer<Boolean>,
) : ComponentAvailableCallback<GooglePayConfiguration> {
    override fun onAvailabilityResult(
        isAvailable: Boolean,
        paymentMethod: PaymentMethod,
        dropIn: GooglePayConfiguration?,
    ) {
        val googlePayFragment = fragment
        if (isAvailable) {
            googlePayFragment.viewModel.savedPaymentMethod = paymentMethods
        }
        // The store happens first, so a consumer told true already sees savedPaymentMethod set.
        consumer.accept(isAvailable)
    }
}
