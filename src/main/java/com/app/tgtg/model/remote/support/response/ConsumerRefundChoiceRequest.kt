package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The refund choice for the ticket's refundingUuid.
 */
@Serializable
data class ConsumerRefundChoiceRequest(
    @SerialName("refunding_uuid")
    val refundingUuid: String?,
    val type: RefundType,
)
