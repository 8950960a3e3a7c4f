package com.app.tgtg.model.remote.voucher.response

import android.os.Parcelable
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.VoucherState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Everything the voucher screen shows. Dates are ISO-8601 strings, maxItemPrice is in the
 * voucher's currency, countryId is the ISO code of the region it is valid in, logo an image URL.
 */
@Parcelize
@Serializable
data class VoucherDetails(
    val id: String? = null,
    val name: String? = null,
    val type: VoucherType? = null,
    val state: VoucherState? = null,
    @SerialName("valid_from")
    val validFrom: String? = null,
    @SerialName("valid_to")
    val validTo: String? = null,
    @SerialName("terms_link")
    val termsLink: String? = null,
    @SerialName("short_description")
    val shortDescription: String? = null,
    @SerialName("items_left")
    val itemsLeft: Int = 0,
    @SerialName("max_item_price")
    val maxItemPrice: Double? = null,
    val logo: String? = null,
    @SerialName("filter_type")
    val filterType: FilterType = FilterType.NONE,
    @SerialName("country_id")
    val countryId: String? = null,
) : Parcelable
