/*
 * Keeps the pay button in step with the card form: each new state enables the button only when the
 * state is valid and rebinds its click to a handler holding that exact state.
 */
package app.checkout.payment

import androidx.lifecycle.Observer
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import extensions.setOnClickAction

class CardStateObserver(
    private val fragment: EmbeddedPaymentFragment,
    private val component: CardComponent,
    private val zipcodeEnabled: Boolean
) : Observer<Any> {

    override fun onChanged(state: Any) {
        state as CardComponentState
        // Skipped once the view is gone, since the binding is then null and the `!!` below would
        // throw.
        if (fragment.view != null) {
            fragment.binding!!.btnPay.isEnabled = state.isValid
            fragment.binding!!.btnPay.setOnClickAction(
                CardPayClickHandler(
                    fragment,
                    state,
                    component,
                    zipcodeEnabled
                )
            )
        }
    }

}
