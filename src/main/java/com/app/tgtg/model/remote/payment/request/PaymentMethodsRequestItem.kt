/*
 * One supported provider with its payment type names, held in PaymentMethodsRequest's
 * supportedTypes list.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * payment_types has no SerialName, so the property name itself is the JSON key.
 */
@Serializable
data class PaymentMethodsRequestItem(
    val provider: String,
    val payment_types: List<String>,
    @SerialName("braintree_client_sdk_version")
    val braintreeSdkVersion: Int? = null
)
