/*
 * Deserializes a response that holds one DiscoverBucket under the JSON key mobile_bucket.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketResponse(
    @SerialName("mobile_bucket")
    var bucket: DiscoverBucket
)
