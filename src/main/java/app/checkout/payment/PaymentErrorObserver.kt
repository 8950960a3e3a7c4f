/*
 * Reacts to a BLIK component error by cancelling the pending payment, resetting the fragment's
 * state to null, logging the exception, and tracking a purchase-error event that carries the error
 * message.
 */
package app.checkout.payment

import androidx.lifecycle.Observer
import com.adyen.checkout.components.ComponentError
import analytics.AnalyticsEvent
import app.auth.logError


class PaymentErrorObserver(private val host: PaymentFragment) : Observer<ComponentError> {
    override fun onChanged(value: ComponentError) {
        val b = host
        b.viewModel.cancelPending()
        PaymentFragment.updateState(b, null)
        logError(value.exception)
        b.viewModel.trackEvent(
            AnalyticsEvent.CORE_PURCHASE_ERROR,
            mapOf(Pair("Type", "BLIK"), Pair("Message", value.errorMessage)),
        )
    }
}
