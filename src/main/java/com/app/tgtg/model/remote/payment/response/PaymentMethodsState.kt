/*
 * PaymentMethodsResponse.state decodes to one of these; a missing state stays null.
 */
package com.app.tgtg.model.remote.payment.response

/**
 * Outcome of a payment-methods fetch; sent as the constant name.
 */
enum class PaymentMethodsState {
    SUCCESS,
    NO_PAYMENT_METHODS_AVAILABLE,
    USER_COUNTRY_NOT_SUPPORTED,
    UNKNOWN
}
