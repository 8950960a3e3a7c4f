/*
 * Holds a rating while the user fills it in. Each instance gets its own three Rating objects with
 * a score of 0, and their scores and the text fields are changed in place.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A rating of an order: overall, content and service stars, what was in the bag, free comments
 * and the optional NPS answer.
 */
@Serializable
data class OrderRatingItem(
    @SerialName("overall")
    val overall: Rating = Rating(),

    @SerialName("content")
    val content: Rating = Rating(),

    @SerialName("service")
    val service: Rating = Rating(),

    @SerialName("bag_contents_description")
    var bagContentsDescription: String? = null,

    @SerialName("comments")
    var comments: String? = null,

    @SerialName("nps_rating")
    var npsRating: NpsRating? = null
) {
    /** Keeps what the user wrote about the bag's contents as its description. */
    fun setPositiveReasons(text: String) {
        // Overwrites any earlier text rather than appending to it. An empty string is stored as
        // given.
        bagContentsDescription = text
    }
}
