package com.app.tgtg.model.remote.payment

/**
 * A row of the payment method list; header rows carry no method.
 */
data class PaymentMethodWrapper(
    val paymentMethods: PaymentMethods?,
    val type: ListOptionType
)
