/*
 * Minimal contract for screens that can remove the payment sheet.
 */
package paymentflow

/**
 * A screen that shows the embedded payment sheet and can take it down again.
 */
interface PaymentFragmentHost {
    fun dismissPaymentFragment()
}
