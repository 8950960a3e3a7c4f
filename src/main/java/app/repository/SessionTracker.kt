/*
 * Holds the session's user id and tokens, and uses them to decide when analytics should identify
 * the user after a refresh.
 */
package app.repository

import analytics.AnalyticsManager
import com.app.tgtg.model.remote.UserData

/**
 * The signed-in session as kept by the user store: the user id and the tokens. It is valid while
 * there is a user and a refresh token to renew the access token with.
 */
data class Session(
    @get:JvmName("userId") val userId: String?,
    val accessToken: String?,
    val refreshToken: String?,
) {
    /**
     * accessToken is not checked, so a session with only a user id and a refresh token counts as
     * valid.
     */
    fun isValid(): Boolean = !userId.isNullOrEmpty() && !refreshToken.isNullOrEmpty()

    fun getUserId(): String? = userId
}

/**
 * Told when a session has been refreshed; names the session's user to analytics.
 */
class SessionTracker {
    fun onSessionRefreshed(session: Session, user: UserData) {
        if (session.isValid()) {
            AnalyticsManager.identifyUser(user)
        }
    }
}
