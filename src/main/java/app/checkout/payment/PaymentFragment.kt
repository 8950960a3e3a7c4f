package app.checkout.payment

/** The payment sheet under the name its form actions use. */
typealias PaymentFragment = EmbeddedPaymentFragment
