/*
 * Carried as the type of a ConsumerRefundChoiceRequest, together with the ticket's refundingUuid.
 */
package com.app.tgtg.model.remote.support

import kotlinx.serialization.Serializable

/**
 * The user's answer to an automatic refund offer, sent as the constant name.
 */
@Serializable
enum class RefundType {
    ORIGINAL_PAYMENT,
    REFUSE_REFUND,
}
