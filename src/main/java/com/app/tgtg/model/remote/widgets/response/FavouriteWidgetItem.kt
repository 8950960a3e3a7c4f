package com.app.tgtg.model.remote.widgets.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.PickupInterval
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One favourite as the home-screen widget shows it.
 */
@Parcelize
@Serializable
data class FavouriteWidgetItem(
    @SerialName("item_id")
    val itemId: String? = null,

    @SerialName("display_name")
    val displayName: String? = null,

    @SerialName("items_available")
    val itemsAvailable: Int = 0,

    @SerialName("pickup_interval")
    val pickupInterval: PickupInterval? = null,

    @SerialName("logo_url")
    val logoUrl: String? = null
) : Parcelable
