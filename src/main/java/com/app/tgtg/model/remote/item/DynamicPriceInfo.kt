package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Present only when the item's price is set dynamically; the views show a marker for it.
 */
@Parcelize
@Serializable
data class DynamicPriceInfo(
    @SerialName("original_price")
    val originalPrice: Price? = null,

    @SerialName("discount_percentage")
    val discountPercentage: Int? = null
) : Parcelable
