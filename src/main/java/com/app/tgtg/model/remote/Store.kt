package com.app.tgtg.model.remote

import android.os.Parcelable
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A store as it comes with an item. store_id keeps its snake_case Kotlin name, as callers read it.
 */
@Parcelize
@Serializable
data class Store(
    @SerialName("store_id")
    val store_id: String? = null,

    @SerialName("store_name")
    val storeName: String? = null,

    @SerialName("branch")
    val branch: String? = null,

    @SerialName("description")
    val description: String? = null,

    @SerialName("logo_picture")
    val logoPicture: Picture = Picture(),

    @SerialName("store_location")
    val storeLocation: StoreLocation? = null,

    @SerialName("distance")
    val distance: Double = 0.0,

    @SerialName("delivery_method")
    val deliveryMethod: DeliveryMethod? = null,

    @SerialName("is_manufacturer")
    val isManufacturer: Boolean = false,

    @SerialName("we_care")
    val weCare: Boolean? = null
) : Parcelable {

    /**
     * "Name - Branch", or just the name when there is no branch.
     */
    val storeNameAndBranch: String?
        get() = if (branch.isNullOrEmpty()) storeName else "$storeName - $branch"
}
