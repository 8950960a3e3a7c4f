package com.app.tgtg.model.remote.manufacturer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One question of a delivery item's FAQ; eventId identifies it in seen/click tracking.
 */
@Parcelize
@Serializable
data class ItemDetailsFaqItem(
    @SerialName("event_id")
    val eventId: String? = null,

    @SerialName("title")
    val title: String? = null,

    @SerialName("description")
    val description: String? = null,

    @SerialName("link_text")
    val linkText: String? = null,

    @SerialName("link_url")
    val linkUrl: String? = null
) : Parcelable
