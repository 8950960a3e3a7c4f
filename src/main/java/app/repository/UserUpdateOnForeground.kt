/*
 * Refreshes the user's data when the app comes to the foreground, as one best-effort sequence. It
 * loads the session, checks the token, fetches the user data and passes the result to the
 * repository's update.
 */
package app.repository

import app.auth.TokenUtil
import logging.Logger2
import id.ViewExtensions.isHttpError as isUnauthorized

class UserUpdateOnForeground(private val repository: UserRepository) {
    // Any failure is logged and ignored.
    suspend fun updateOnForeground() {
        try {
            repository.loadSession()
            TokenUtil.validateToken()
            repository.updateUserData(
               try {
                    repository.apiService.fetchUserData()
                } catch (e: Exception) {
                    // On a 401 the token is refreshed once and the request retried.
                    if (isUnauthorized(e, 401)) {
                        // If the refresh fails, the original 401 is rethrown and is then logged by
                        // the outer catch.
                        if (TokenUtil.refreshToken()) {
                            repository.apiService.fetchUserData()
                        } else {
                            throw e
                        }
                    } else {
                        throw e
                    }
                }
            )
        } catch (t: Throwable) {
            Logger2.log("Exception Ignored: $t")
        }
    }
}
