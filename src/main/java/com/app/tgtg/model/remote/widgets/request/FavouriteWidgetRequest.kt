/*
 * Body of the widget favourites fetch, holding only the possibly null user id under user_id.
 */
package com.app.tgtg.model.remote.widgets.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavouriteWidgetRequest(
    @SerialName("user_id")
    val userId: String?
)
