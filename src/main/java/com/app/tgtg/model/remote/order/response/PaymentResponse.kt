/*
 * Carries a payment's status from the server, decoded from snake_case JSON keys and passed between
 * Android components as a Parcelable.
 */
package com.app.tgtg.model.remote.order.response

import android.os.Parcelable
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderStateSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key decodes to null; state is read through
 * OrderStateSerializer, and secret comes from the biometrics_protected_secret key.
 */
@Parcelize
@Serializable
data class PaymentResponse(
    @SerialName("failure_reason") val failureReason: String? = null,
    @SerialName("latest_change") val latestChange: LatestChange? = null,
    @SerialName("payment_id") val paymentId: String? = null,
    @SerialName("payment_provider") val paymentProvider: String? = null,
    @Serializable(with = OrderStateSerializer::class) val state: OrderState? = null,
    val payload: String? = null,
    @SerialName("biometrics_protected_secret") val secret: String? = null,
    @SerialName("user_id") val userId: String? = null,
    @SerialName("order_id") val orderId: String? = null
) : Parcelable
