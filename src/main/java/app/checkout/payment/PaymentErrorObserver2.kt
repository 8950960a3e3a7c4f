/*
 * Handles payment component errors: it stops loading, clears the fragment's component, logs the
 * exception and tracks a purchase error tagged IDEAL with the error message.
 */
package app.checkout.payment

import androidx.lifecycle.Observer
import com.adyen.checkout.components.ComponentError
import analytics.AnalyticsEvent
import app.auth.logError

class PaymentErrorObserver2(
    private val fragment: EmbeddedPaymentFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The cast assumes only ComponentError values are posted; anything else throws
        // ClassCastException.
        val error = value as ComponentError
        val flag = fragment
        flag.viewModel.clearLoading()
        EmbeddedPaymentFragment.updateComponent(flag, null)
        logError(error.exception)
        flag.viewModel.trackEvent(
            AnalyticsEvent.CORE_PURCHASE_ERROR,
            mapOf(
                Pair("Type", "IDEAL"),
                Pair("Message", error.errorMessage)
            )
        )
    }
}
