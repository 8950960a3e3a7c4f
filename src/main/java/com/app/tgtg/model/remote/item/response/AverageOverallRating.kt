package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Mean rating of an item and how many ratings it was taken over.
 */
@Parcelize
@Serializable
data class AverageOverallRating(
    @SerialName("rating")
    val rating: Double = 0.0,

    @SerialName("rating_count")
    val ratingCount: Int = 0
) : Parcelable
