package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One tracking event: its type ("HEARTBEAT", "IMPRESSIONS"), its data as raw JSON, when it
 * happened, and the time zone or session it belongs to. Null fields are left out.
 */
@Serializable
data class TrackingEventRequest(
    @SerialName("event_type")
    val eventType: String,
    @SerialName("event_data")
    val eventData: JsonElement? = null,
    val timestamp: String? = null,
    @SerialName("time_zone")
    val timeZone: String? = null,
    @SerialName("session_id")
    val sessionId: String? = null,
)
