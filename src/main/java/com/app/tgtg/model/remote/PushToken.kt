package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * Body of savePushToken: the messaging token of this install, sent under the key "token".
 */
@Serializable
data class PushToken(
    val token: String
)
