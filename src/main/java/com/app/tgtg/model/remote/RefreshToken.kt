/*
 * Wraps the refresh token in a mutable serializable body. Its setter returns the same instance, so
 * the call can be chained.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the token refresh call, built as RefreshToken().setToken(token). The token goes out
 * as "refresh_token", the same key the refresh result uses; while it is unset the key is left out.
 */
@Serializable
class RefreshToken(
    @SerialName("refresh_token")
    private var refreshToken: String? = null
) {
    /**
     * Replaces any earlier token on this instance.
     */
    fun setToken(token: String): RefreshToken {
        refreshToken = token
        return this
    }

    /**
     * Stays null until setToken has run.
     */
    fun getToken(): String? = refreshToken
}
