package com.app.tgtg.model.remote.support.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The created ticket. refundingUuid is set when the ticket offers an automatic refund, and is
 * sent back with the user's choice.
 */
@Parcelize
@Serializable
data class ConsumerSupportResponse(
    @SerialName("refunding_uuid")
    val refundingUuid: String? = null,
) : Parcelable
