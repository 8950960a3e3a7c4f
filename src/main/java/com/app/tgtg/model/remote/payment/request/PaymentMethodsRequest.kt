/*
 * Request body listing the payment providers and payment types the client supports.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether braintreeSdkVersion's null default is written out depends on how the Json encoder treats
 * default values.
 */
@Serializable
data class PaymentMethodsRequest(
    @SerialName("supported_types")
    val supportedTypes: ArrayList<PaymentMethodsRequestItem>,
    @SerialName("braintree_client_sdk_version")
    val braintreeSdkVersion: Int? = null
)
