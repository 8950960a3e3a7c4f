/*
 * Holds a decoded discover response: an optional availability status plus a required list of
 * buckets.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "buckets" key makes decoding fail, while a missing status falls back to null.
 */
@Serializable
data class DiscoverAllBucketsResponse(
    @SerialName("item_availability_status")
    var itemAvailabilityStatus: String? = null,
    @SerialName("buckets")
    var discoverBuckets: ArrayList<DiscoverBucket>
)
