/*
 * Serializable request for one bucket of discover results around an origin within a radius, with
 * optional paging; every field defaults to null, and bucketType is keyed "bucket".
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketRequest(
    val origin: LatLngInfo? = null,
    val radius: Double? = null,

    @SerialName("user_id")
    val userId: String? = null,

    val paging: SingleBucketPaging? = null,

    @SerialName("bucket")
    val bucketType: BucketFillerType? = null
)
