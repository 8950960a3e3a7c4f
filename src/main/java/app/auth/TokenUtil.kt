/*
 * Keeps the stored access token usable by asking the remote API for new tokens once the stored
 * expiry time has passed. validateToken holds a shared Mutex around the expiry check and refresh,
 * so only one check-and-refresh runs at a time. refreshToken stores the returned tokens and
 * reports success, or on a 401 or 403 reply logs an analytics event and logs the user out.
 */
package app.auth

import app.order.UserDataManager

import app.remote.api.ApiClientProvider

import analytics.AnalyticsEvent
import analytics.AnalyticsManager

import com.app.tgtg.model.remote.RefreshToken

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object TokenUtil {

    private val mutex = Mutex()

    suspend fun validateToken() {
        mutex.withLock {
            val now = TimeFormatter.currentUtcEpochSeconds()
            // A missing expiry counts as 0, so any positive current time triggers a refresh.
            val expires = UserDataManager.accessTokenExpiresAtUtc ?: 0L

            if (now > expires) {
                refreshToken()
            }
        }
    }

    suspend fun refreshToken(): Boolean {
        // With no stored refresh token, no request is sent and false is returned.
        if (UserDataManager.refreshToken == null) return false
        val api = ApiClientProvider.getInstance()
        val response = api.apiService.refreshToken(RefreshToken().setToken(UserDataManager.refreshToken!!))

        val data = response.body()
        return if (data != null && response.isSuccessful()) {
            UserDataManager.storeTokens(
                data.accessToken,
                data.refreshToken,
                data.accessTokenTtlSeconds
            )
            true
        } else {
            val code = response.raw().code
            // Any other failure code returns false and leaves the user logged in.
            when (code) {
                401 -> {
                    AnalyticsManager.getInstance().trackEvent(
                        AnalyticsEvent.DEBUG_SYSTEM_LOG_OUT,
                        mapOf(Pair("Status_Code", "Unauthorized"))
                    )
                    UserDataManager.logoutOnUnauthorized()
                }
                403 -> {
                    AnalyticsManager.getInstance().trackEvent(
                        AnalyticsEvent.DEBUG_SYSTEM_LOG_OUT,
                        mapOf(Pair("Status_Code", "Forbidden"))
                    )
                    UserDataManager.logoutOnUnauthorized()
                }
            }
            false
        }
    }
}
