/*
 * Serializable pairing of a bucket type string with its supported display types, read from
 * "display_types"; both fields default to null.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.activities.tabdiscover.model.buckets.SupportedBucketsDisplayTypes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupportedBucket(
    val type: String? = null,

    @SerialName("display_types")
    val displayTypes: ArrayList<SupportedBucketsDisplayTypes>? = null
)
