package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Names the filler that fills a single bucket, e.g. a bucket's own filler_type or "Favorites".
 */
@Serializable
data class BucketFillerType(
    @SerialName("filler_type")
    val fillerType: String
)
