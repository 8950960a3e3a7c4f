/*
 * Decodes the payment-methods answer into a state, the list of methods, and per-provider entries
 * that pair a provider name with a token wrapper. Every field may be absent and then stays null.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment methods for an item or order, plus per-provider setup data such as the Braintree
 * client token.
 */
@Serializable
data class PaymentMethodsResponse(
    @SerialName("state")
    val state: PaymentMethodsState? = null,

    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethods>? = null,

    @SerialName("provider_response")
    val providerResponse: List<ProviderResponse>? = null
)

/**
 * One entry of providerResponse. brainTreeToken is null when the entry has no token object.
 */
@Serializable
data class ProviderResponse(
    @SerialName("provider")
    val provider: String? = null,

    @SerialName("brain_tree_token")
    val brainTreeToken: BrainTreeToken? = null
)

/**
 * The token sits in its own JSON object, so it gets this wrapper.
 */
@Serializable
data class BrainTreeToken(
    @SerialName("token")
    val token: String? = null
)
