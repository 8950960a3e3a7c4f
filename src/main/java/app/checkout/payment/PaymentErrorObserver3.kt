/*
 * Handles an MB WAY component error by resetting the checkout view model, clearing the fragment's
 * state, logging the exception and tracking a purchase-error event that carries the error message.
 */
package app.checkout.payment

import analytics.AnalyticsEvent
import androidx.lifecycle.Observer
import com.adyen.checkout.components.ComponentError
import app.auth.logError

internal class PaymentErrorObserver3(
    private val paymentFragment: EmbeddedPaymentFragment,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        // The cast fails for any emitted value that is not a ComponentError.
        val it = value as ComponentError
        paymentFragment.checkoutViewModel.reset()
        paymentFragment.clearState(null)
        logError(
            it.exception,
        )
        paymentFragment.checkoutViewModel.trackEvent(
            AnalyticsEvent.CORE_PURCHASE_ERROR,
            mapOf(
                "Type" to "MBWAY",
                "Message" to it.errorMessage,
            ),
        )
    }
}
