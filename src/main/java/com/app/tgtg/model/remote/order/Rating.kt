package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A star score from 1 to 5; 0 means not chosen yet.
 */
@Serializable
data class Rating(
    @SerialName("score")
    var score: Int = 0
)
