package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The biometrics-protected secret of a payment, which the app decrypts after a fingerprint check.
 */
@Serializable
data class BiometricsResponse(
    @SerialName("biometrics_protected_secret")
    val secret: String? = null,
    /** The identifier of the payment method saved with this payment, if any. */
    @SerialName("saved_payment_method_identifier")
    val savedPaymentMethodIdentifier: String? = null
)
