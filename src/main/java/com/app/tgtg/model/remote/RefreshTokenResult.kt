/*
 * Holds a decoded token-refresh response, and every field defaults to null, so missing JSON keys
 * still decode.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps each snake_case JSON key to its camelCase property.
 */
@Serializable
data class RefreshTokenResult(
    @SerialName("access_token")
    var accessToken: String? = null,
    
    @SerialName("refresh_token")
    var refreshToken: String? = null,
    
    @SerialName("access_token_ttl_seconds")
    var accessTokenTtlSeconds: Long? = null,
)
