package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the whole discover feed around origin. supportedBuckets lists the bucket and display
 * types this client can draw.
 */
@Serializable
data class DiscoverAllBucketsRequest(
    @SerialName("origin")
    val origin: LatLngInfo? = null,

    @SerialName("user_radius_in_meters")
    val userRadiusInMeters: Double? = null,

    @SerialName("supported_buckets")
    val supportedBuckets: List<SupportedBucket> = emptyList(),

    @SerialName("user_id")
    val userId: String? = null,

    @SerialName("experiment")
    val experiment: String? = null,

    @SerialName("include_offline_stores")
    val includeOfflineStores: Boolean? = null,

    @SerialName("debug_mode")
    val debugMode: Boolean = false
)
