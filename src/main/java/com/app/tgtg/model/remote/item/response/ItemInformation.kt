package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.DynamicPriceInfo
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.manufacturer.ManufacturerInformation
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The descriptive part of an item: what it is, what it costs and what it is worth. Pictures
 * default to empty ones so views can read currentUrl without a null check.
 */
@Parcelize
@Serializable
data class ItemInformation(
    @SerialName("item_id")
    val itemId: String = "",

    @SerialName("name")
    val name: String? = null,

    @SerialName("description")
    val description: String? = null,

    @SerialName("item_category")
    val itemCategory: String? = null,

    @SerialName("packaging_option")
    val packagingOption: PackagingOptions? = null,

    @SerialName("display_value")
    val displayValue: Price? = null,

    @SerialName("display_price")
    val displayPrice: Price? = null,

    @SerialName("dynamic_price_info")
    val dynamicPriceInfo: DynamicPriceInfo? = null,

    @SerialName("cover_picture")
    val coverPicture: Picture = Picture(),

    @SerialName("logo_picture")
    val logoPicture: Picture = Picture(),

    @SerialName("average_overall_rating")
    val averageOverallRating: AverageOverallRating? = null,

    @SerialName("allergens_info")
    val allergensInfo: AllergensInfo? = null,

    @SerialName("manufacturer_information")
    val manufacturerInformation: ManufacturerInformation? = null,

    @SerialName("show_sales_taxes")
    val showSalesTaxes: Boolean = false
) : Parcelable
