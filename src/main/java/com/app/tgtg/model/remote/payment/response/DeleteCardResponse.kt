package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The app ignores the content; state is what the server reports.
 */
@Serializable
data class DeleteCardResponse(
    @SerialName("state")
    val state: String? = null
)
