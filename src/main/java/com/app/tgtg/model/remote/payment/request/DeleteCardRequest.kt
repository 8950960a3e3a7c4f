/*
 * Request body for deleting a saved payment card, which can be serialized to JSON and passed
 * between Android components as a Parcelable.
 */
package com.app.tgtg.model.remote.payment.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, and cardIdentifier is sent under the JSON key provider_token rather
 * than its property name.
 */
@Parcelize
@Serializable
data class DeleteCardRequest (
    @SerialName("payment_provider")
    val paymentProvider: String?,
    @SerialName("provider_token")
    val cardIdentifier: String?,
    @SerialName("user_id")
    val userId: String?
) : Parcelable
