package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extra details of charity orders: what was handed over, the manifest, who collected it and when,
 * and whether the pickup document exists yet.
 */
@Parcelize
@Serializable
data class AdditionalOrderInformation(
    @SerialName("charity_item_description")
    val charityItemDescription: String? = null,

    @SerialName("manifest_url")
    val manifestUrl: String? = null,

    @SerialName("name_of_redeemer")
    val nameOfRedeemer: String? = null,

    @SerialName("pickup_document_has_been_generated")
    val pickupDocumentHasBeenGenerated: Boolean? = null,

    @SerialName("redeemed_at")
    val redeemedAt: String? = null
) : Parcelable
