package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A new session: the tokens, keyed as in the refresh result, with the user's profile and
 * settings. Absent keys stay null.
 */
@Serializable
data class LoginResponse(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("access_token_ttl_seconds")
    val accessTokenTtlSeconds: Long? = null,
    val user: UserData? = null,
    @SerialName("user_settings")
    val userSettings: UserSettings? = null,
)
