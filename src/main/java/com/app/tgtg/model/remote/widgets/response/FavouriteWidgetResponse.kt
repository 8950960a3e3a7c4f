/*
 * toJson and fromJson share one Json instance, so stored favourites are decoded with the same
 * rules they were written with.
 */
package com.app.tgtg.model.remote.widgets.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The user's favourites for the widget. The last response is stored as JSON so the widget can show
 * it while offline. noOfFavourites 0 with no items means the user has no favourites at all.
 */
@Serializable
data class FavouriteWidgetResponse(
    @SerialName("current_time")
    val currentTime: String? = null,

    @SerialName("items")
    val items: List<FavouriteWidgetItem>? = null,

    @SerialName("no_of_favourites")
    val noOfFavourites: Int = 0
) {
    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        // Unknown keys are skipped instead of failing the decode.
        private val json = Json { ignoreUnknownKeys = true }

        // Lets Java code call fromJson as a static method on the class.
        @JvmStatic
        fun fromJson(s: String): FavouriteWidgetResponse = json.decodeFromString(serializer(), s)
    }
}
