/*
 * Carries a business support message, subject, contact reason and user id as a serializable
 * payload.
 */
package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pa.ContactOptionItem

/**
 * Every field is nullable and defaults to null; userId is serialized under the key user_id.
 */
@Serializable
data class BusinessSupportRequest(
    var message: String? = null,
    var subject: String? = null,
    var reason: ContactOptionItem? = null,
    @SerialName("user_id")
    var userId: String? = null)
