package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A support ticket from a consumer: the message, the order and issue it is about, and the ids
 * of pictures uploaded for it beforehand. Null fields are left out.
 */
@Serializable
data class ConsumerSupportRequest(
    var message: String? = null,
    @SerialName("order_id")
    var orderId: String? = null,
    @SerialName("issue_type")
    var issueType: String? = null,
    @SerialName("file_ids")
    var fileIds: List<String>? = null,
    @SerialName("user_id")
    var userId: String? = null,
)
