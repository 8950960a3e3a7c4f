/*
 * Receives Google Pay availability for the order overview and reports the result to a Boolean
 * consumer.
 */
package app.ui

import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.payment.PaymentMethods
import androidx.core.util.Consumer

class GooglePayAvailabilityCallback(
    private val owner: OrderOverviewFragment,
    private val paymentMethods: PaymentMethods,
    private val googlePayConsumer: Consumer<Boolean>,
) : ComponentAvailableCallback<GooglePayConfiguration> {
    override fun onAvailabilityResult(
        isAvailable: Boolean,
        paymentMethod: PaymentMethod,
        configuration: GooglePayConfiguration?,
    ) {
        // The methods are stored only when Google Pay is usable, and before the consumer runs, so
        // code reacting to true already finds them on the view model; a false result leaves any
        // earlier value unchanged.
        if (isAvailable) {
            owner.viewModel.googlePayPaymentMethods = paymentMethods
        }
        googlePayConsumer.accept(isAvailable)
    }
}
