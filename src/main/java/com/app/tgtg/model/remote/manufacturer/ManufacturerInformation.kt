package com.app.tgtg.model.remote.manufacturer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extra details of a delivery (manufacturer) item.
 */
@Parcelize
@Serializable
data class ManufacturerInformation(
    @SerialName("estimated_delivery")
    val estimatedDelivery: String? = null,

    @SerialName("food_info_url")
    val foodInfoUrl: String? = null,

    @SerialName("product_count")
    val productCount: Int? = null,

    @SerialName("faq_list")
    val faqList: List<ItemDetailsFaqItem>? = null
) : Parcelable
