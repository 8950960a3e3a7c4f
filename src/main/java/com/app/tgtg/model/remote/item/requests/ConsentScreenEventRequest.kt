package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

/**
 * Tracking events of the consent screen, sent before login and so without a customer id.
 */
@Serializable
data class ConsentScreenEventRequest(
    val events: List<TrackingEventRequest>,
)
