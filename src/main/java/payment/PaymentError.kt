package payment

/**
 * A failed payment step as the payment screen shows it: the exception that stopped the step.
 */
class PaymentError(val throwable: Throwable)
