/*
 * Every field has a default, so a reply that leaves out a key still decodes to a usable store.
 * Being Parcelable, the whole store, items included, can be passed between screens in a Bundle.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A store with its items, as the store screen, store buckets and the store preview show it.
 * store_id keeps its snake_case Kotlin name, as callers read it.
 */
@Parcelize
@Serializable
data class StoreInformation(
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

    @SerialName("cover_image")
    val coverImage: Picture = Picture(),

    @SerialName("store_location")
    val storeLocation: StoreLocation? = null,

    @SerialName("distance")
    val distance: Double = 0.0,

    @SerialName("items")
    var items: List<Item> = ArrayList()
) : Parcelable {

    /**
     * Joins name and branch with " - ", so "Bakery" and "North" give "Bakery - North". A null or
     * empty branch gives storeName alone, which may itself be null.
     */
    val storeNameAndBranch: String?
        get() = if (branch.isNullOrEmpty()) storeName else "$storeName - $branch"
}
