package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer to the "would you recommend us" survey: a score and optional free text.
 */
@Serializable
data class NpsRating(
    @SerialName("rating")
    val rating: Int? = null,

    @SerialName("feedback")
    val feedback: String? = null
)
