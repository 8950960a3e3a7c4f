/*
 * Wraps the remote login endpoints and returns their LoginResponse. The partner, pin and token
 * calls first call TokenUtil.validateToken. After a failure that matches status 401, they refresh
 * the token and retry once. The polling call skips both steps and turns the raw HTTP status and
 * body into a LoginState.
 */
package app.repository

import app.remote.api.RemoteApiService
import app.auth.TokenUtil
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import id.isHttpError as hasHttpStatus

class AuthRepository(val apiService: RemoteApiService) {

    /** The service the login calls go to. */
    val api: RemoteApiService get() = apiService

    suspend fun authPartnerLogin(
        directWebToAppLoginRequest: DirectWebToAppLoginRequest
    ): LoginResponse {
        TokenUtil.validateToken()
        return try {
            apiService.loginByDirectWebToAppToken(directWebToAppLoginRequest)
        } catch (e: Exception) {
            // Only a 401 leads to a retry, and any other exception reaches the caller unchanged.
            // If the refresh returns false, the original exception is rethrown. The second call is
            // not wrapped, so its failure also propagates.
            if (e.hasHttpStatus(401).not()) throw e
            if (TokenUtil.refreshToken().not()) throw e
            apiService.loginByDirectWebToAppToken(directWebToAppLoginRequest)
        }
    }

    suspend fun authByRequestPin(
        authByRequestPinRequest: AuthByRequestPinRequest
    ): LoginResponse {
        TokenUtil.validateToken()
        return try {
            apiService.authByRequestPin(authByRequestPinRequest)
        } catch (e: Exception) {
            if (e.hasHttpStatus(401).not()) throw e
            if (TokenUtil.refreshToken().not()) throw e
            apiService.authByRequestPin(authByRequestPinRequest)
        }
    }

    suspend fun authByRequestPollingId(
        authByRequestPollingIdRequest: AuthByRequestPollingIdRequest
    ): LoginState {
        // There is no token check or retry here, so an exception from this call goes straight to
        // the caller.
        val apiResponse = apiService.authByRequestPollingId(
            authByRequestPollingIdRequest
        )
        // A 202 gives LoggedOutState. For example, a 200 with a body gives LoggedIn, and any code
        // whose body() is null gives IdleState.
        return when (apiResponse.raw().code) {
            202 -> LoginState.LoggedOutState
            else -> {
                apiResponse.body()?.let {
                    LoginState.LoggedIn(it)
                } ?: LoginState.IdleState
            }
        }
    }

    suspend fun authByRequestToken(
        authByRequestTokenRequest: AuthByRequestTokenRequest
    ): LoginResponse {
        TokenUtil.validateToken()
        return try {
            apiService.authByRequestToken(authByRequestTokenRequest)
        } catch (e: Exception) {
            // This follows the same single refresh-and-retry rule as authPartnerLogin.
            if (e.hasHttpStatus(401).not()) throw e
            if (TokenUtil.refreshToken().not()) throw e
            apiService.authByRequestToken(authByRequestTokenRequest)
        }
    }
}
