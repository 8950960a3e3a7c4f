/*
 * Built for stored-card payments, then turned into a string with toJson before it goes into the
 * payload.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Extra data for a payment with a stored card: the card type or amount, and the stored card's id.
 * It travels as a JSON string inside AuthorizationPayload.customPayload.
 */
@Serializable
data class AdyenCustomPayload(
    @SerialName("type")
    val type: String? = null,

    @SerialName("stored_payment_method_id")
    val storedPaymentMethodId: String? = null
) {
    /**
     * Uses the default Json, which does not encode default values, so fields left null are
     * omitted.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
