package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.Store
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.ItemInformation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A delivery item as the delivery tab lists it; the tab turns each into an Item.
 */
@Serializable
data class ManufacturerItem(
    @SerialName("display_name")
    val displayName: String? = null,

    @SerialName("distance")
    val distance: Double = 0.0,

    @SerialName("item_information")
    val itemInformation: ItemInformation = ItemInformation(),

    @SerialName("items_available")
    val itemsAvailable: Int = 0,

    @SerialName("new_item")
    val newItem: Boolean = false,

    @SerialName("pickup_location")
    val pickupLocation: StoreLocation? = null,

    @SerialName("purchase_end")
    val purchaseEnd: String? = null,

    @SerialName("sold_out_at")
    val soldOutAt: String? = null,

    @SerialName("store_information")
    val storeInformation: Store = Store(),

    @SerialName("favorite")
    val favorite: Boolean = false,

    @SerialName("sharing_url")
    val sharingUrl: String? = null,

    @SerialName("user_purchase_limit")
    val userPurchaseLimit: Int? = null,

    @SerialName("next_sales_window_purchase_start")
    val nextSalesWindowPurchaseStart: String? = null
)
