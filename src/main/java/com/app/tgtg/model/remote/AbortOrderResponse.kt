/*
 * Answer to an order abort; a missing state key decodes as null.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AbortOrderResponse(
    @SerialName("state")
    val state: AbortState? = null
)
