/*
 * Handles a card component error: loading stops, the sheet's pay button is re-enabled and its
 * progress hidden, and the exception is logged. A purchase-error analytics event is also sent,
 * whose type is always CREDITCARD whatever method failed.
 */
package app.checkout.payment

import analytics.AnalyticsEvent
import androidx.lifecycle.Observer
import app.auth.logError
import com.adyen.checkout.components.ComponentError

class PaymentErrorObserver4(
    private val fragment: EmbeddedPaymentFragment
) : Observer<Any> {

    override fun onChanged(componentError: Any) {
        componentError as ComponentError

        fragment.checkoutViewModel.stopLoading()
        fragment.clearState(null)
        logError(componentError.exception)


        fragment.checkoutViewModel.logEvent(
            AnalyticsEvent.CORE_PURCHASE_ERROR,
            hashMapOf(
                "Type" to "CREDITCARD",
                "Message" to componentError.errorMessage
            )
        )
    }
}
