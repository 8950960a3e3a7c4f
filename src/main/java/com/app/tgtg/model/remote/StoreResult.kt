/*
 * Carries one decoded Store, a message and a status code; absent keys default to null or zero.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreResult(
    @SerialName("business")
    var business: Store? = null,

    @SerialName("msg")
    var msg: String? = null,

    @SerialName("status_code")
    var statusCode: Int = 0
)
