package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A batch of tracking events of the signed-in user customerId.
 */
@Serializable
data class TrackingEventsRequest(
    @SerialName("customer_id")
    val customerId: String?,
    val events: List<TrackingEventRequest>,
)
