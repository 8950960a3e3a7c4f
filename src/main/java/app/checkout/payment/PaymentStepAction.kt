/*
 * Clears the current payment on the payment view model, then shows the fragment step with the
 * given tag.
 */
package app.checkout.payment

internal class PaymentStepAction(
    private val paymentFragment: EmbeddedPaymentFragment,
    private val tag: String,
) : () -> Unit {
    override fun invoke() {
        paymentFragment.paymentViewModel().clearPayment()
        paymentFragment.showStep(tag)
    }
}
