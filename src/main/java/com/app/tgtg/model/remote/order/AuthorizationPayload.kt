package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the payment provider produced for a payment: payloadType names its format (e.g.
 * "adyenAuthorizationPayload"), payload is the provider's JSON as a string, customPayload extra
 * JSON for stored cards. zipcode is set only when the method asks for it.
 */
@Serializable
data class AuthorizationPayload(
    @SerialName("payload_type")
    val payloadType: String? = null,

    @SerialName("payload")
    val payload: String? = null,

    @SerialName("payment_type")
    val paymentType: String? = null,

    @SerialName("brand")
    val brand: String? = null,

    @SerialName("store_payment_card")
    val storePaymentCard: Boolean? = null,

    @SerialName("custom_payload")
    val customPayload: String? = null,

    @SerialName("zipcode")
    var zipcode: String? = null
)
